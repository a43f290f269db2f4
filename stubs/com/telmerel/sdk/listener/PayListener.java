/* Stand-in for the Telmerel platform SDK's payment callback. */
package com.telmerel.sdk.listener;

public interface PayListener {
	void onPaySuccess();

	void onPayCancel();
}
