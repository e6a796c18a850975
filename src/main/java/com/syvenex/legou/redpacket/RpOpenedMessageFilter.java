/*
 * Hides notices that a red packet was opened when the packet does not belong to the logged-in
 * account, using two static maps shared by two NIM observers. The message observer pulls each such
 * notice out of the incoming list and parks it in PENDING_MESSAGES by uuid. The recent-contact
 * observer hides contacts whose latest message is parked, deletes those messages from chat history
 * and remembers their sessions, so the next recent-contact event can hide those sessions. Nothing
 * runs until registerObservers is called.
 */
package com.syvenex.legou.redpacket;

import com.netease.nim.uikit.DemoCache;
import com.netease.nim.uikit.extension.RedPacketOpenedAttachment;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 过滤红包被领取的通知消息
 */
public class RpOpenedMessageFilter {

    /**
     * Parked notices keyed by message uuid; filled by messageObserver and emptied by
     * recentContactObserver once their history is deleted.
     */
    public static Map<String, IMMessage> PENDING_MESSAGES = new HashMap<>();
    /**
     * Sessions whose notices were just deleted, keyed by session id; cleared by the following
     * recent-contact event.
     */
    public static Map<String, IMMessage> SESSION_TO_CLEAN = new HashMap<>();

    public static Observer<List<IMMessage>> messageObserver = new Observer<List<IMMessage>>() {
        @Override
        public void onEvent(List<IMMessage> messages) {
            if (messages == null) {
                return;
            }
            Iterator<IMMessage> iterator = messages.iterator();
            while (iterator.hasNext()) {
                IMMessage msg = iterator.next();
                if (shouldFilter(msg)) {
                    getPendingMessages().put(msg.getUuid(), msg);
                    // Removal goes through the iterator so the list can shrink while it is walked;
                    // the notice is then kept only in the pending map.
                    iterator.remove();
                }
            }
        }
    };

    public static boolean shouldFilter(IMMessage msg) {
        return isOpenedByOthers(msg);
    }

    public static Map getPendingMessages() {
        return PENDING_MESSAGES;
    }

    public static Map getSessionsToClean() {
        return SESSION_TO_CLEAN;
    }

    public static boolean isOpenedByOthers(IMMessage msg) {
        if (msg != null && msg.getAttachment() instanceof RedPacketOpenedAttachment) {
            RedPacketOpenedAttachment attachment = (RedPacketOpenedAttachment) msg.getAttachment();
            // Only an opened-packet attachment that does not belong to the current account counts;
            // a null message or any other attachment gives false.
            if (!attachment.belongTo(DemoCache.getAccount())) {
                return true;
            }
        }
        return false;
    }

    public static Observer<List<RecentContact>> recentContactObserver = new Observer<List<RecentContact>>() {
        @Override
        public void onEvent(List<RecentContact> recentContacts) {
            if (recentContacts != null) {
                Iterator<RecentContact> iterator = recentContacts.iterator();
                while (iterator.hasNext()) {
                    RecentContact recentContact = iterator.next();
                    if (getPendingMessages().containsKey(recentContact.getRecentMessageId())) {
                        iterator.remove();
                        continue;
                    }
                    // Session cleanup applies only once the pending map is drained: after a notice
                    // in session S is moved and deleted, the next event drops S's contact if its
                    // latest-message id is empty.
                    if (getPendingMessages().isEmpty()) {
                        if (getSessionsToClean().containsKey(recentContact.getContactId())
                                && recentContact.getRecentMessageId().isEmpty()) {
                            iterator.remove();
                        }
                    }
                }
            }

            // Each event either ends the previous round by clearing the sessions or, if none is
            // open, starts one by moving every pending notice into the sessions map, deleting its
            // chat history and emptying the pending map.
            if (!getSessionsToClean().isEmpty()) {
                getSessionsToClean().clear();
            } else {
                if (!getPendingMessages().isEmpty()) {
                    for (Object key : getPendingMessages().keySet()) {
                        getSessionsToClean().put(
                                ((IMMessage) getPendingMessages().get(key)).getSessionId(),
                                (IMMessage) getPendingMessages().get(key));
                        NIMClient.getService(MsgService.class).deleteChattingHistory((IMMessage) getPendingMessages().get(key));
                    }
                    getPendingMessages().clear();
                }
            }
        }
    };

    public static void registerObservers() {
        // Both observers are registered together because the recent-contact side only acts on what
        // the message side has parked.
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(messageObserver, true);
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(recentContactObserver, true);
    }
}
