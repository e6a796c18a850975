/*
 * Holds one boolean status flag, false until set, through a public field and an accessor pair.
 */
package com.syvenex.apilibrary.bean;

public class RedPacketCheckBean {

    public boolean getPacketStatus;

    public boolean isGetPacketStatus() {
        return getPacketStatus;
    }

    public void setGetPacketStatus(boolean getPacketStatus) {
        this.getPacketStatus = getPacketStatus;
    }
}
