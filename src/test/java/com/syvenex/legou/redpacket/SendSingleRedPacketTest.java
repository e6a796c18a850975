/*
 * Drives the single red packet screen end to end under Robolectric. A chat is opened, its first
 * action starts the send screen, and then the amount field, the wallet payment outcome and the
 * backend balances are checked in turn. The static helpers chat, action and leftWhileProcessing
 * are reused by the team and transfer tests. In these tests an unprimed wallet call ends as 支付未完成,
 * and answerNextEvokeForTest sets the answer for the next call.
 */
package com.syvenex.legou.redpacket;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.ehking.sdk.wepay.interfaces.WalletPay;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.session.activity.MessageActivity;
import com.syvenex.backend.Backend;
import com.syvenex.legou.AppTest;
import com.syvenex.legou.R;
import com.syvenex.legou.main.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.function.Function;

public class SendSingleRedPacketTest extends AppTest {

    /** Logs in and opens a chat from the main screen. */
    static Activity chat(String phone, String session, boolean team) {
        MainActivity main = next(login(phone), MainActivity.class);
        // The team flag picks startTeamSession or startP2PSession; either way the started
        // MessageActivity is taken with next, so the caller gets the opened chat.
        if (team) NimUIKit.startTeamSession(main, session); else NimUIKit.startP2PSession(main, session);
        return next(main, MessageActivity.class);
    }

    /** The chat's first action button: red packet. */
    static View action(Activity chat) {
        return ((ViewGroup) chat.findViewById(R.id.nim_action_bar)).getChildAt(0);
    }

    /** Opens the same screen again, pays 1 with the wallet reporting PROCESS, and leaves it at once. */
    static <T extends Activity> T leftWhileProcessing(Class<T> type, Activity same, Function<T, View> submit) {
        // A fresh instance is built from the earlier screen's intent, so it targets the same chat.
        // setup runs it through create, start and resume, and settle then lets its pending loads
        // finish.
        ActivityController<T> left = Robolectric.buildActivity(type, same.getIntent()).setup();
        settle();
        type(left.get(), R.id.amount_input, "1");
        WalletPay.answerNextEvokeForTest("PROCESS");
        click(submit.apply(left.get()));
        // The activity is destroyed right after the PROCESS submit and returned in that state. The
        // caller checks that its pollHandler no longer holds message 1.
        return left.pause().stop().destroy().get();
    }

    @Test
    public void sendsFromChat() {
        Activity chat = chat("13800000001", "lg10002", false);
        click(action(chat));
        // The action is started for a result, and its request code must equal 256 + 10.
        assertEquals(256 + 10, shadowOf(chat).peekNextStartedActivityForResult().requestCode);
        SendSingleRedPacketActivity send = next(chat, SendSingleRedPacketActivity.class);
        assertEquals("最高可发200元红包", ((TextView) send.findViewById(R.id.limit_text)).getText().toString());
        EditText amount = send.findViewById(R.id.amount_input);
        click(send.submitButton);
        assertEquals("请输入红包金额", lastToast());
        // Typing 0 turns the field into "0.", and submit rejects that as below the 0.01 minimum.
        amount.setText("0");
        assertEquals("0.", amount.getText().toString());
        click(send.submitButton);
        assertEquals("红包金额不能少于0.01元", lastToast());
        amount.getText().delete(0, 1); // the leading zero deleted leaves "."
        click(send.submitButton);
        assertEquals("请输入红包金额", lastToast());
        amount.setText("");
        // append passes through the field's input rules, so the third decimal is dropped and
        // 12.345 becomes 12.34.
        amount.append("12.345");
        assertEquals("12.34", amount.getText().toString());
        type(send, R.id.message_input, "生日快乐");
        click(send.submitButton);
        // The unprimed wallet answer leaves payment unfinished, so the screen must stay open for
        // another try.
        assertEquals("支付未完成", lastToast());
        assertFalse(send.isFinishing());
        assertThrows(RuntimeException.class, () -> Backend.grab("RP1001", "lg10002")); // unpaid: not live, nothing taken
        assertEquals(100000, TransferJobTest.balance(0));
        WalletPay.answerNextEvokeForTest("PROCESS");
        click(send.submitButton);
        assertFalse(send.isFinishing());
        // PROCESS does not finish the screen at once. The finish comes from work queued on the
        // main looper, and RESULT_OK appears only after the looper is advanced by a second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(Activity.RESULT_OK, shadowOf(send).getResultCode());
        assertTrue(send.isFinishing());
        // Amounts are kept in hundredths: 100000 - 1234 leaves 98766 for user 0. The second order,
        // RP1002, carries the full 1234 to lg10002 when it is grabbed.
        assertEquals(100000 - 1234, TransferJobTest.balance(0));
        assertEquals(1234, Backend.grab("RP1002", "lg10002").getIntValue("amount"));

        // leaving within the second drops the pending finish
        assertFalse(leftWhileProcessing(SendSingleRedPacketActivity.class, send, s -> s.submitButton).pollHandler.hasMessages(1));
    }
}
