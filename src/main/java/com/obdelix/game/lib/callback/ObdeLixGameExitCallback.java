/*
 * A single hook, exitGame, taking no arguments and returning nothing.
 */
package com.obdelix.game.lib.callback;

public interface ObdeLixGameExitCallback {
    void exitGame();
}
