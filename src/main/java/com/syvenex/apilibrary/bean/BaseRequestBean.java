package com.syvenex.apilibrary.bean;

import java.util.HashMap;
import java.util.Map;

/**
 * 通用请求参数的Bean对象
 */
public class BaseRequestBean extends BaseBean {


    public Map<String,Object> body = new HashMap<>();

    public void addParams(String key,String values){
        if(body==null){
            body = new HashMap<>();
        }
        body.put(key,values+"");
    }
    public void addParams(String key,Object values){
        if(body==null){
            body = new HashMap<>();
        }
        body.put(key,values+"");
    }

    public Map<String, Object> getBody() {
        return body;
    }

    public void setBody(Map<String, Object> body) {
        this.body = body;
    }
}
