package com.syvenex.apilibrary.bean;

/**
 * 刷新会话界面的事件
 */
public class RefreshSessionEvent {
}
