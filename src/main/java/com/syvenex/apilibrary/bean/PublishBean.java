package com.syvenex.apilibrary.bean;

/** What is being published (handed to PublishImageAdapter's listener). */
public class PublishBean extends BaseBean {
}
