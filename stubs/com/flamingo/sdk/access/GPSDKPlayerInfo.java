/* Stand-in for the Guopan channel SDK (com.flamingo.sdk.access), which is not served by any registry: the player info uploaded to the channel. */
package com.flamingo.sdk.access;

public class GPSDKPlayerInfo {
    public String mGameLevel;
    public String mPlayerId;
    public String mPlayerNickName;
    public String mServerId;
    public String mServerName;
}
