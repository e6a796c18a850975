/*
 * Extends BaseBean with a status string and one UpayInfoBean, both null until set, each with plain
 * accessors.
 */
package com.syvenex.apilibrary.bean;

public class UpayResponseBean extends BaseBean {

    public String PAY_STATUS;
    public UpayInfoBean object;

    public UpayInfoBean getObject() {
        return object;
    }

    public String getPAY_STATUS() {
        return PAY_STATUS;
    }

    public void setObject(UpayInfoBean object) {
        this.object = object;
    }

    public void setPAY_STATUS(String PAY_STATUS) {
        this.PAY_STATUS = PAY_STATUS;
    }
}
