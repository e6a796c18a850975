/*
 * Checks how RpOpenedMessageFilter treats notices that someone opened a red packet. notice
 * delivers such a notice from the packet's sender to the logged-in user, naming who opened it. A
 * notice about a third account opening the packet is hidden from the session list and deleted from
 * the stored messages. A notice about the viewer opening it stays in both. The observer is also
 * called by hand with fresh recent-contact lists to see how it edits a list it is given.
 */
package com.syvenex.legou.redpacket;

import static org.junit.Assert.*;

import com.netease.nim.uikit.extension.RedPacketOpenedAttachment;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.NIMServer;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.syvenex.legou.AppTest;
import com.syvenex.legou.main.activity.MainActivity;
import com.syvenex.legou.main.fragment.SessionListFragment;
import com.syvenex.legou.main.model.MainTab;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class RpOpenedMessageFilterTest extends AppTest {

    static void notice(String opener) {
        RedPacketOpenedAttachment a = new RedPacketOpenedAttachment();
        a.sendAccount = "lg10002";
        a.openAccount = opener;
        a.redPacketId = "RP0001";
        NIMServer.deliver("lg10002", MessageBuilder.createCustomMessage("lg10001", SessionTypeEnum.P2P, a));
    }

    static boolean shows(List<RecentContact> list) {
        // True when the list holds the session with the packet's sender.
        return list.stream().anyMatch(c -> c.getContactId().equals("lg10002"));
    }

    @Test
    public void hidesAndDeletesNoticesOfOthers() {
        MainActivity main = next(login("13800000001"), MainActivity.class);
        click(main.tabViews[MainTab.RECENT_CONTACTS.tabIndex]);
        SessionListFragment tab = (SessionListFragment) main.fragments[MainTab.RECENT_CONTACTS.tabIndex];
        notice("lg10003");
        assertFalse(shows(tab.contacts));
        // The notice about another opener is removed from storage, not only hidden from the list.
        assertTrue(NIMServer.messages("lg10001", "lg10002", SessionTypeEnum.P2P).isEmpty());
        List<RecentContact> again = new ArrayList<>(NIMClient.getService(MsgService.class).queryRecentContacts());
        // The observer edits the list it receives, so a mutable copy of the query result is
        // passed.
        RpOpenedMessageFilter.recentContactObserver.onEvent(again);
        assertFalse(shows(again));
        again = new ArrayList<>(NIMClient.getService(MsgService.class).queryRecentContacts());
        RpOpenedMessageFilter.recentContactObserver.onEvent(again);
        // A second fresh query run through the observer keeps the sender's session, unlike the
        // first call.
        assertTrue(shows(again));
        notice("lg10001");
        assertTrue(shows(tab.contacts));
        // Only the notice naming the viewer as opener is stored, giving a count of 1.
        assertEquals(1, NIMServer.messages("lg10001", "lg10002", SessionTypeEnum.P2P).size());
    }
}
