/*
 * Target user as the backend returns it: numeric id, account, name and avatar, read through
 * getters.
 */
package com.syvenex.apilibrary.bean;

/** userInfoByAccId's answer. */
public class TargetUserBean extends BaseBean {
    public int targetUserId;
    public String targetUserAccid;
    public String targetUsername;
    public String headImage;

    public int getTargetUserId() { return targetUserId; }
    public String getTargetUserAccid() { return targetUserAccid; }
    public String getTargetUsername() { return targetUsername; }
    public String getHeadImage() { return headImage; }
}
