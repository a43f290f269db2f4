/* Stand-in for the Guopan channel SDK (com.flamingo.sdk.access), which is not served by any registry: a payment order. */
package com.flamingo.sdk.access;

import android.app.Activity;

public class GPSDKGamePayment {
    public String mItemName;
    public String mPaymentDes;
    public float mItemPrice;
    public Activity mCurrentActivity;
    public String mSerialNumber;
    public String mItemId;
    public String mReserved;
}
