/*
 * Event carrying a command string that subscribers compare with the values they know.
 */
package com.syvenex.apilibrary.bean;

/** EventBus event naming what to do, e.g. "MESSAGE_REFRESH_LIST". */
public class EventBusMessage {
    public String message;

    public EventBusMessage(String message) {
        this.message = message;
    }
}
