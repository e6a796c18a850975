/*
 * Listener for HttpClient results; callers here pass a request number and branch on the same value
 * when it comes back as requestType.
 */
package com.syvenex.apilibrary.http;

import com.syvenex.apilibrary.bean.BaseResponseData;

/** HttpClient callbacks, run on the main thread; onComplete follows either answer. */
public interface HttpInterface {
    void onSuccess(int requestType, BaseResponseData data);

    void onFailure(int requestType, String message);

    void onComplete();
}
