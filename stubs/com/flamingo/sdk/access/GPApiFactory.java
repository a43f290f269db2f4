/* Stand-in for the Guopan channel SDK (com.flamingo.sdk.access), which is not served by any registry: hands out the one channel API. */
package com.flamingo.sdk.access;

public class GPApiFactory {
    private static final GPApi API = new GPApi();

    public static GPApi getGPApi() {
        return API;
    }
}
