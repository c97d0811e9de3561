// Stand-in for the one-tap phone sign-in SDK (com.mobile.auth.gatewayauth): receives the outcome of
// an environment check or a sign-in as a JSON TokenRet.
package com.mobile.auth.gatewayauth;

public interface TokenResultListener {
    void onTokenSuccess(String ret);

    void onTokenFailed(String ret);
}
