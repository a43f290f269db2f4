/*
 * Contract for reporting a request's outcome: cancel, failure, or success with response text.
 */
package com.obdelix.game.lib.callback;

public interface ObdeLixGameCallback {
    void onObdeLixGameCancel();

    void onObdeLixGameFailure();

    void onObdeLixGameSucess(String str);
}
