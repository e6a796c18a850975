/*
 * Checks the main screen against the MainTab enum and the me tab's shortcuts. The first test taps
 * every tab in turn. After each tap it compares every tab's label, its top icon (checked only for
 * the tapped tab) and its fragment's visibility, so exactly one fragment is shown at a time. It
 * then delivers a message to see the unread count in the messages tab label. The second test opens
 * each me-tab entry and checks which activity starts, with the red-packet records screen told its
 * direction through an intent extra.
 */
package com.syvenex.legou.main.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.nimlib.sdk.NIMServer;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.syvenex.legou.AppTest;
import com.syvenex.legou.R;
import com.syvenex.legou.main.model.MainTab;
import com.syvenex.legou.user.RevRpActivity;
import com.syvenex.legou.user.wallet.MyBankCardListActivity;

import org.junit.Test;

public class MainScreenTest extends AppTest {

    @Test
    public void tabBarComesFromMainTab() {
        MainActivity main = next(login("13800000001"), MainActivity.class);
        LinearLayout bar = main.findViewById(R.id.tab_bar);
        assertEquals(4, bar.getChildCount());
        for (MainTab tab : MainTab.values()) {
            click(bar.getChildAt(tab.tabIndex));
            for (MainTab t : MainTab.values()) {
                TextView view = (TextView) bar.getChildAt(t.tabIndex);
                assertEquals(main.getString(t.resId), view.getText().toString());
                // Index 1 of getCompoundDrawables is the top drawable; the shadow reports the
                // resource it was created from, which lets checked and unchecked icons be told
                // apart.
                assertEquals(t == tab ? t.checkedIcon : t.unCheckedIcon, shadowOf(view.getCompoundDrawables()[1]).getCreatedFromResId());
                // A tab never opened has a null fragment; the null guard counts it as not visible
                // instead of throwing.
                assertEquals(t == tab, main.fragments[t.tabIndex] != null && main.fragments[t.tabIndex].isVisible());
            }
            // clazz is the fragment type the enum gives for that tab, and the tab's slot must hold
            // an instance of it once tapped.
            assertTrue(tab.clazz.isInstance(main.fragments[tab.tabIndex]));
        }
        // the messages tab shows the unread count it is given by reminder id
        NIMServer.deliver("lg10002", MessageBuilder.createTextMessage("lg10001", SessionTypeEnum.P2P, "在吗"));
        // Settling lets the delivered message reach the tab bar before the label is read; one
        // unread message gives the (1) suffix on position 2.
        settle();
        assertEquals(main.getString(MainTab.RECENT_CONTACTS.resId) + "(1)", ((TextView) bar.getChildAt(2)).getText().toString());
    }

    @Test
    public void meTabEntriesOpenTheirScreens() {
        MainActivity main = next(login("13800000001"), MainActivity.class);
        click(((LinearLayout) main.findViewById(R.id.tab_bar)).getChildAt(MainTab.ME.tabIndex));
        assertEquals("张三", ((TextView) main.findViewById(R.id.tv_name)).getText().toString());
        click(main.findViewById(R.id.tv_bank_card));
        next(main, MyBankCardListActivity.class);
        click(main.findViewById(R.id.tv_rp_received));
        // Both record entries open RevRpActivity; only the direction extra, INCREASE for received
        // and DECREASE for sent, tells them apart.
        assertEquals("INCREASE", next(main, RevRpActivity.class).getIntent().getStringExtra("direction"));
        click(main.findViewById(R.id.tv_rp_sent));
        assertEquals("DECREASE", next(main, RevRpActivity.class).getIntent().getStringExtra("direction"));
        click(main.findViewById(R.id.tv_change_user));
        next(main, ChangeUserActivity.class);
        click(main.findViewById(R.id.tv_friend_apply));
        next(main, FriendApplyActivity.class);
        click(main.findViewById(R.id.tv_help));
        next(main, HelpActivity.class);
    }
}
