/*
 * Login answer: the IM account with its own token, plus a separate backend token.
 */
package com.syvenex.apilibrary.bean;

public class LoginBean extends BaseBean {
    public String accid;
    public String imToken;
    public String token;

    public String getAccid() { return accid; }
    public String getImToken() { return imToken; }
    public String getToken() { return token; }
}
