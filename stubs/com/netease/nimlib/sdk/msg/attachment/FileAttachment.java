// Stand-in for the IM SDK (in-process, in memory), written from how the app calls it.
package com.netease.nimlib.sdk.msg.attachment;

import com.alibaba.fastjson.JSON;

public class FileAttachment implements MsgAttachment {
    public String path, displayName;
    public long size;

    public String getPath() { return path; }

    public void setPath(String path) { this.path = path; }

    public long getSize() { return size; }

    public void setSize(long size) { this.size = size; }

    public String getDisplayName() { return displayName; }

    public String toJson(boolean send) { return JSON.toJSONString(this); }
}
