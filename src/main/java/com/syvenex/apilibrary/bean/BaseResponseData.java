/*
 * Envelope for every backend reply. HttpClient passes it to onSuccess only when code is 200;
 * otherwise it hands message and errorCode to onFailure.
 */
package com.syvenex.apilibrary.bean;

/** Every backend answer: code 200 is success; data is untyped (fastjson JSONObject/JSONArray). */
public class BaseResponseData extends BaseBean {
    public int code;
    public String message;
    public String errorCode;
    public Object data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public Object getData() {
        return data;
    }
}
