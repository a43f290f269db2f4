/* Stand-in for the Telmerel platform SDK's exit callback. */
package com.telmerel.sdk.listener;

public interface ExitGame {
	void exitGame();
}
