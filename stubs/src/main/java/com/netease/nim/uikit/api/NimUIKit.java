// Replacement for the NetEase NIM UI kit (not served): a small working stand-in with no IM server.
// login records the account and reports success (code 200); getAccount is null before login.
package com.netease.nim.uikit.api;

import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.auth.LoginInfo;

public class NimUIKit {

    private static String account;

    public static void login(LoginInfo info, RequestCallbackWrapper<LoginInfo> callback) {
        account = info.getAccount();
        if (callback != null) {
            // Answers at once; NIM's login answers after its server replies.
            callback.onResult(200, info, null);
        }
    }

    public static void logout() {
        account = null;
    }

    public static String getAccount() {
        return account;
    }
}
