/*
 * Same callback shape as HttpInterface, except that onFailure also receives the backend errorCode
 * string beside the message.
 */
package com.syvenex.apilibrary.http;

import com.syvenex.apilibrary.bean.BaseResponseData;

/** Like HttpInterface, but a failure also carries the backend's errorCode (login flows). */
public interface HttpInterface2 {
    void onSuccess(int requestType, BaseResponseData data);

    void onFailure(int requestType, String message, String errorCode);

    void onComplete();
}
