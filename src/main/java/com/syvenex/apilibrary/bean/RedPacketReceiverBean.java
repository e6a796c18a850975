/*
 * One grab of a red packet. amount 88 stands for 0.88. luckKing is a flag set by the backend and
 * read through isLuckKing.
 */
package com.syvenex.apilibrary.bean;

/** One grab of a red packet; amount in cents. */
public class RedPacketReceiverBean extends BaseBean {
    public String accid;
    public String username;
    public String headImage;
    public long amount;
    public String completeDateTime;
    public boolean luckKing;

    public String getAccid() { return accid; }
    public String getUsername() { return username; }
    public String getHeadImage() { return headImage; }
    public long getAmount() { return amount; }
    public String getCompleteDateTime() { return completeDateTime; }
    public boolean isLuckKing() { return luckKing; }
}
