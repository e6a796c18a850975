/*
 * Holds only each entry's title; fastjson drops other keys when it parses.
 */
package com.syvenex.apilibrary.bean;

/** A help center entry. */
public class ContentBean extends BaseBean {
    public String title;

    public String getTitle() { return title; }
}
