/* Stand-in for the Guopan channel SDK (com.flamingo.sdk.access), which is not served by any registry: the observer of a channel call. */
package com.flamingo.sdk.access;

public interface IGPPayObsv {
    void onPayFinish(GPPayResult result);
}
