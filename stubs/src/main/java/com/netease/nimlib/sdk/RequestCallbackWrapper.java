// Replacement for the NetEase NIM SDK's RequestCallbackWrapper (not served): a small working stand-in.
package com.netease.nimlib.sdk;

public abstract class RequestCallbackWrapper<T> {

    public abstract void onResult(int code, T result, Throwable exception);
}
