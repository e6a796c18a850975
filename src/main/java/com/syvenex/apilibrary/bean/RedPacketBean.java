/*
 * A red packet with its sender, its message and the list of grabs. used and total give progress
 * such as 3 of 5, and amount 1050 stands for 10.50.
 */
package com.syvenex.apilibrary.bean;

import java.util.List;

/** A red packet; amounts in cents, used/total are grabbed/all parts. */
public class RedPacketBean extends BaseBean {
    public String serialNumber;
    public String requestId;
    public String username;
    public String headImage;
    public String msg;
    /**
     * A whole number of cents, so no floating-point rounding.
     */
    public long amount;
    public int used;
    public int total;
    public String createDateTime;
    /**
     * Null when the answer has no receivers key.
     */
    public List<RedPacketReceiverBean> receivers;

    public String getHeadImage() { return headImage; }
    public String getUsername() { return username; }
    public String getMsg() { return msg; }
    public long getAmount() { return amount; }
    public String getCreateDateTime() { return createDateTime; }
    public int getUsed() { return used; }
    public int getTotal() { return total; }
    public List<RedPacketReceiverBean> getReceivers() { return receivers; }
}
