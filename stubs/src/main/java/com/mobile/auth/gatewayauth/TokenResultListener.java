// Plain stand-in for the one-key login SDK's TokenResultListener (not served, a sign-in service): only the members this app calls.
package com.mobile.auth.gatewayauth;

/** Both get the result as TokenRet JSON. */
public interface TokenResultListener {
    void onTokenSuccess(String ret);

    void onTokenFailed(String ret);
}
