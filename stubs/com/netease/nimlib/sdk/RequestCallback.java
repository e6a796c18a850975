// Stand-in for the IM SDK (in-process, in memory), written from how the app calls it.
package com.netease.nimlib.sdk;

public interface RequestCallback<T> {
    void onSuccess(T result);

    void onFailed(int code);

    void onException(Throwable exception);
}
