/* Stand-in for the Guopan channel SDK (com.flamingo.sdk.access), which is not served by any registry: the result the channel hands back. */
package com.flamingo.sdk.access;

public class GPUploadPlayerInfoResult {
}
