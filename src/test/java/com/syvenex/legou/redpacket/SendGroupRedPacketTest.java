/*
 * Tests sending red packets into a team chat. The first test checks that whole-team and per-member
 * mutes block the action with toasts and start nothing. It then opens the group sender, switches
 * to exclusive mode, picks two receivers through the contact selector, pays with a stubbed wallet
 * answer, and checks that only the chosen receivers can grab the packet. The second test walks
 * each input rule of the form, then the payment answers that are not success.
 */
package com.syvenex.legou.redpacket;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.ehking.sdk.wepay.interfaces.WalletPay;
import com.netease.nim.uikit.business.contact.selector.activity.ContactSelectActivity;
import com.netease.nimlib.sdk.NIMServer;
import com.syvenex.backend.Backend;
import com.syvenex.legou.AppTest;
import com.syvenex.legou.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

public class SendGroupRedPacketTest extends AppTest {

    @Test
    public void sendsExclusivePacketFromTeamChat() {
        NIMServer.muteAll("team501", true);
        Activity chat = SendSingleRedPacketTest.chat("13800000001", "team501", true);
        Object last = shadowOf(chat).peekNextStartedActivityForResult();
        View button = SendSingleRedPacketTest.action(chat);
        click(button);
        assertEquals("全体禁言中，不可以发红包", lastToast());
        NIMServer.muteAll("team501", false);
        NIMServer.mute("team501", "lg10001", true);
        click(button);
        assertEquals("您已被禁言，不可以发红包", lastToast());
        // The pending start is the same object as before the clicks, so neither muted attempt
        // started a screen.
        assertSame(last, shadowOf(chat).peekNextStartedActivityForResult());
        NIMServer.mute("team501", "lg10001", false);
        click(button);
        // A screen is started for a result once both mutes are lifted, with request code 256 + 51.
        assertEquals(256 + 51, shadowOf(chat).peekNextStartedActivityForResult().requestCode);
        SendGroupRedPacketActivity send = next(chat, SendGroupRedPacketActivity.class);
        assertEquals(View.VISIBLE, send.findViewById(R.id.layout_normal).getVisibility());
        // Tapping the mode title switches from the normal layout to the exclusive one.
        click(send.modeTitle);
        assertEquals(View.VISIBLE, send.findViewById(R.id.layout_exclusive).getVisibility());
        assertEquals(View.GONE, send.findViewById(R.id.layout_normal).getVisibility());
        // Tapping the first receiver slot's avatar opens the contact selector for a result with
        // request code 103.
        click(send.userRecyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.receiver_option_avatar));
        Intent asked = shadowOf(send).peekNextStartedActivityForResult().intent;
        assertEquals(103, shadowOf(send).peekNextStartedActivityForResult().requestCode);
        ContactSelectActivity pick = next(send, ContactSelectActivity.class);
        ListView list = pick.findViewById(R.id.nim_contact_list);
        // Rows 1 and 2 are checked directly on the list before confirming.
        list.setItemChecked(1, true);
        list.setItemChecked(2, true);
        click(pick.findViewById(R.id.nim_contact_confirm));
        // The selector's result is handed back by hand against the intent that started it.
        shadowOf(send).receiveResult(asked, Activity.RESULT_OK, shadowOf(pick).getResultIntent());
        type(send, R.id.amount_input, "3");
        // Queues the wallet's answer before the send click asks for payment.
        WalletPay.answerNextEvokeForTest("SUCCESS");
        click(send.sendButton);
        assertEquals(Activity.RESULT_OK, shadowOf(send).getResultCode());
        assertTrue(send.isFinishing());
        try {
            Backend.grab("RP1001", "lg10005");
            // fail throws AssertionError, which the RuntimeException catch below does not catch,
            // so a grab that succeeds fails the test.
            fail();
        } catch (RuntimeException e) {
            assertEquals("该红包不是发给你的", e.getMessage());
        }
        // The two picked accounts can both grab.
        Backend.grab("RP1001", "lg10002");
        Backend.grab("RP1001", "lg10003");
    }

    @Test
    public void refusesBadInput() {
        NIMServer.createTeam("team501", "乐购交流群", "lg10001", "lg10002");
        NIMServer.createTeam("team503", "空群", "lg10001");
        Activity chat = SendSingleRedPacketTest.chat("13800000001", "team503", true);
        click(SendSingleRedPacketTest.action(chat));
        // A team holding only the sender makes the sender screen finish at once with a toast.
        assertTrue(next(chat, SendGroupRedPacketActivity.class).isFinishing());
        assertEquals("群成员未空", lastToast());
        // Started directly with an empty string and 51, without going through the chat button.
        SendGroupRedPacketActivity.start(chat, "team501", "", 51);
        SendGroupRedPacketActivity send = next(chat, SendGroupRedPacketActivity.class);
        click(send.sendButton);
        assertEquals("请输入红包金额", lastToast());
        type(send, R.id.amount_input, "0");
        click(send.sendButton);
        assertEquals("红包金额不能少于0.01元", lastToast());
        // Deleting the single 0 leaves the field empty, which counts as no amount again.
        send.amountEdit.getText().delete(0, 1);
        click(send.sendButton);
        assertEquals("请输入红包金额", lastToast());
        type(send, R.id.amount_input, "2");
        type(send, R.id.et_count, "101");
        click(send.sendButton);
        // 101 is over the count limit of 100 named in the toast.
        assertEquals("请输入最大未100的红包数量", lastToast());
        // Exclusive mode with no receivers is refused; the second toggle returns to normal mode
        // for the checks that follow.
        click(send.modeTitle);
        click(send.sendButton);
        assertEquals("请选择领取人", lastToast());
        click(send.modeTitle);
        type(send, R.id.et_count, "0");
        // Typing 0 into the count field leaves it empty, so the field itself rejects that value.
        assertEquals("", send.countEdit.getText().toString());
        click(send.sendButton);
        // A payment that does not succeed shows a toast and keeps the screen open.
        assertEquals("支付未完成", lastToast());
        assertFalse(send.isFinishing());

        // processing: leaving within the second drops the pending finish; staying closes the dialog with the screen
        assertFalse(SendSingleRedPacketTest.leftWhileProcessing(SendGroupRedPacketActivity.class, send, s -> s.sendButton).handler.hasMessages(1));
        WalletPay.answerNextEvokeForTest("PROCESS");
        click(send.sendButton);
        // Idling the main looper for one second runs the finish that the PROCESS answer left
        // pending.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(send.isFinishing());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
