// Plain stand-in for the one-key login SDK's TokenRet (not served, a sign-in service): only the members this app calls.
package com.mobile.auth.gatewayauth.model;

/** A token result as parsed from the listener's JSON: code ("600000" = token issued), msg, token. */
public class TokenRet {

    private String code;
    private String msg;
    private String token;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
