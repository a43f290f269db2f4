/* Stand-in for the Telmerel platform SDK's float-view holder; Manager.login gives it its view. */
package com.telmerel.sdk.service;

import android.view.View;

public class FxService {
	public static View mFloatLayout;
}
