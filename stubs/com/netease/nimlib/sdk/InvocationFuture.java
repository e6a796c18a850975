// Stand-in for the IM SDK (in-process, in memory), written from how the app calls it.
package com.netease.nimlib.sdk;

/** An answer that is already known: setCallback calls back at once (200 → onSuccess, else onFailed). */
public class InvocationFuture<T> {
    public final int code;
    public final T result;

    public InvocationFuture(int code, T result) {
        this.code = code;
        this.result = result;
    }

    /**
     * Calls back synchronously here, unlike NIM, which answers later.
     */
    public void setCallback(RequestCallback<T> callback) {
        if (callback == null) return;
        if (code == 200) callback.onSuccess(result);
        else callback.onFailed(code);
    }
}
