/*
 * Friend application record filled from backend JSON and read through getters. createDate can be
 * turned into milliseconds with TimeUtil.getDateFromFormatString and that pattern, which returns
 * -1 for a malformed date.
 */
package com.syvenex.apilibrary.bean;

/** A friend application; type 3 means agreed. createDate is "yyyy-MM-dd HH:mm:ss". */
public class ApplyBean extends BaseBean {
    public String id;
    public String username;
    public String headImage;
    public String msg;
    public String createDate;
    public int type;

    public String getId() { return id; }
    public String getHeadImage() { return headImage; }
    public String getUsername() { return username; }
    public String getMsg() { return msg; }
    public String getCreateDate() { return createDate; }
    public int getType() { return type; }
}
