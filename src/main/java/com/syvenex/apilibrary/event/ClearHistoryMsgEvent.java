package com.syvenex.apilibrary.event;

/** EventBus event: a session's history was cleared. */
public class ClearHistoryMsgEvent {
}
