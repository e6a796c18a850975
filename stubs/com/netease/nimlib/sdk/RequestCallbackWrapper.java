// Stand-in for the IM SDK (in-process, in memory), written from how the app calls it.
package com.netease.nimlib.sdk;

public abstract class RequestCallbackWrapper<T> implements RequestCallback<T> {
    public abstract void onResult(int code, T result, Throwable exception);

    public void onSuccess(T result) { onResult(200, result, null); }

    public void onFailed(int code) { onResult(code, null, null); }

    public void onException(Throwable exception) { onResult(1000, null, exception); }
}
