package com.syvenex.apilibrary.bean;

/** A help center entry. */
public class ContentBean extends BaseBean {
    public int id;
    public String title;
    public String content;

    public String getTitle() { return title; }
}
