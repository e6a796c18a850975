/*
 * Nested form of the group detail answer: the group sits under waHuHighGroup, and its members are
 * listed in highGroups. Field names equal the JSON keys, so renaming a field stops that key from
 * being parsed.
 */
package com.syvenex.apilibrary.bean;

import java.util.List;

/** groupDetail's answer: the group, its switches (0/1; top, screenNotify, showName are the asking user's) and members. */
public class GroupDetailBean extends BaseBean {
    /**
     * Null when the answer has no waHuHighGroup key.
     */
    public WaHuHighGroup waHuHighGroup;

    public static class WaHuHighGroup extends BaseBean {
        public int id;
        public String tid;
        public String tname;
        public String headImage;
        public String introduce;
        public String extension;
        /**
         * privateMode is text, while the other switches are ints.
         */
        public String privateMode;
        /**
         * top through onekeyPacket have no getters, so read the fields directly.
         */
        public int top;
        public int screenNotify;
        public int showName;
        public int prohibitRedPacket;
        public int mute;
        public int onekeyPacket;
        /**
         * Null when the key is missing, so check it before iterating.
         */
        public List<GroupUser> highGroups;

        public int getId() { return id; }
        public String getTid() { return tid; }
        public String getTname() { return tname; }
        public String getIntroduce() { return introduce; }
        public String getExtension() { return extension; }
        public String getPrivateMode() { return privateMode; }
        public List<GroupUser> getHighGroups() { return highGroups; }
    }

    /** type: 0 member, 1 admin, 2 owner. */
    public static class GroupUser extends BaseBean {
        /**
         * userId is the backend's numeric id. accid is the account the other beans call the IM
         * account.
         */
        public int userId;
        public String accid;
        public String username;
        public String talkName;
        public int type;

        public String getAccid() { return accid; }
        public int getUserId() { return userId; }
        public String getTalkName() { return talkName; }
    }
}
