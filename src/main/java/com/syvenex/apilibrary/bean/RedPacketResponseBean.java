/*
 * Extends BaseBean with an int business code, a RedPacketBean and a RedPacketReceiverBean. Each
 * can be read or written through its public field or through its getter and setter.
 */
package com.syvenex.apilibrary.bean;

public class RedPacketResponseBean extends BaseBean {

    /**
     * Zero until set, so an unset code looks the same as a received zero.
     */
    public int businessCode;
    public RedPacketBean object;
    public RedPacketReceiverBean receiver;

    public int getBusinessCode() {
        return businessCode;
    }

    public RedPacketBean getObject() {
        return object;
    }

    public RedPacketReceiverBean getReceiver() {
        return receiver;
    }

    public void setBusinessCode(int businessCode) {
        this.businessCode = businessCode;
    }

    public void setObject(RedPacketBean object) {
        this.object = object;
    }

    public void setReceiver(RedPacketReceiverBean receiver) {
        this.receiver = receiver;
    }
}
