// Plain stand-in for the one-key login SDK's PhoneNumberAuthHelper (not served, a sign-in service): it never issues a token.
package com.mobile.auth.gatewayauth;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * There is no carrier gateway to ask, so getLoginToken always answers onTokenFailed on the main
 * thread with TokenRet JSON {"code":"600011","msg":...}. While it asks, it shows its loading (a
 * plain dialog), which stays until the app calls hideLoginLoading. The other calls have nothing to
 * act on.
 */
public class PhoneNumberAuthHelper {

    private static final String CODE_GET_TOKEN_FAILED = "600011";

    private static PhoneNumberAuthHelper instance;
    private TokenResultListener listener;
    private Dialog loading;

    private PhoneNumberAuthHelper() {
    }

    /** One helper per process; each call installs listener as the one that gets results. */
    public static PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        if (instance == null) {
            instance = new PhoneNumberAuthHelper();
        }
        instance.listener = listener;
        return instance;
    }

    public void setLoggerEnable(boolean enable) {
    }

    public void setAuthSDKInfo(String secret) {
    }

    public void setAuthUIConfig(AuthUIConfig config) {
    }

    /**
     * Reports nothing here, whereas the SDK sends this check's result to the listener through
     * onTokenSuccess or onTokenFailed.
     */
    public void checkEnvAvailable(int type) {
    }

    public void getLoginToken(Context context, int timeout) {
        hideLoginLoading();
        loading = new AlertDialog.Builder(context).setMessage("正在获取本机号码…").setCancelable(false).show();
        final TokenResultListener target = listener;
        final String ret;
        try {
            ret = new JSONObject().put("code", CODE_GET_TOKEN_FAILED).put("msg", "一键登录不可用").toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (target != null) {
                    target.onTokenFailed(ret);
                }
            }
        });
    }

    public void hideLoginLoading() {
        if (loading != null) {
            loading.dismiss();
            loading = null;
        }
    }
}
