/*
 * Group search result read through getters. join is compared as text, so its exact wording
 * matters.
 */
package com.syvenex.apilibrary.bean;

/** A group search result; join is "已在群" or "不在群" for the asking user. */
public class GroupBean extends BaseBean {
    public String id;
    public String tid;
    public String tname;
    public String headImage;
    public String join;

    public String getId() { return id; }
    public String getTid() { return tid; }
    public String getTname() { return tname; }
    public String getHeadImage() { return headImage; }
    public String getJoin() { return join; }
}
