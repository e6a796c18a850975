/*
 * Collects request parameters into a map whose values are all stored as text; callers read it back
 * through getBody.
 */
package com.syvenex.apilibrary.bean;

import java.util.HashMap;
import java.util.Map;

/**
 * 通用请求参数的Bean对象
 */
public class BaseRequestBean extends BaseBean {


    public Map<String,Object> body = new HashMap<>();

    /**
     * Both overloads store value+"", so a null value becomes the text "null" rather than being
     * left out, and the map is rebuilt if setBody(null) cleared it.
     */
    public void addParams(String key,String value){
        if(body==null){
            body = new HashMap<>();
        }
        body.put(key,value+"");
    }
    public void addParams(String key,Object value){
        if(body==null){
            body = new HashMap<>();
        }
        body.put(key,value+"");
    }

    public Map<String, Object> getBody() {
        return body;
    }

    public void setBody(Map<String, Object> body) {
        this.body = body;
    }
}
