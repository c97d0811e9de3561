// Stand-in for the one-tap phone sign-in SDK (com.mobile.auth.gatewayauth): outcome of fetching the
// number ahead of the sign-in page.
package com.mobile.auth.gatewayauth;

public interface PreLoginResultListener {
    void onTokenSuccess(String vendor);

    void onTokenFailed(String vendor, String ret);
}
