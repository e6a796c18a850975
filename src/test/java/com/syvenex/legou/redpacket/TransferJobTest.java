/*
 * Tests the peer transfer screen opened from the second action of a P2P chat. A transfer is paid
 * through the wallet and handed back to the chat as an activity result. The chat sends it as a
 * TransferAttachment message, and the receiver later confirms it. The backend users and bills
 * tables are checked before and after; balance reads those user rows by index and is also used by
 * the red packet test.
 */
package com.syvenex.legou.redpacket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;

import com.ehking.sdk.wepay.interfaces.WalletPay;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.session.activity.MessageActivity;
import com.netease.nim.uikit.extension.TransferAttachment;
import com.netease.nimlib.sdk.NIMServer;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.syvenex.apilibrary.config.preference.ApiPreferences;
import com.syvenex.legou.AppTest;
import com.syvenex.backend.Backend;
import com.syvenex.legou.R;
import com.syvenex.legou.main.activity.MainActivity;
import com.syvenex.legou.session.SessionJobTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class TransferJobTest extends AppTest {

    /**
     * Logs in by phone, starts a P2P chat with peer from the main screen and returns the opened
     * MessageActivity.
     */
    static MessageActivity session(String phone, String peer) {
        MainActivity main = next(login(phone), MainActivity.class);
        NimUIKit.startP2PSession(main, peer);
        return next(main, MessageActivity.class);
    }

    static TransferActivity transfer(MessageActivity session) {
        // Child 1 of the action bar is the transfer action; child 0 is the red packet action used
        // by SendSingleRedPacketTest.
        click(((ViewGroup) session.findViewById(R.id.nim_action_bar)).getChildAt(1));
        return next(session, TransferActivity.class);
    }

    @Test
    public void processingTransferIsSentToTheReceiver() {
        MessageActivity session = session("13800000001", "lg10002");
        // Pointing the API at an unreachable port makes the user load fail while this screen
        // opens. The setting is reset right after so later screens load, and this one screen
        // refuses to submit.
        ApiPreferences.saveAvaliableIP("127.0.0.1:1"); // the users can't be loaded
        TransferActivity failed = transfer(session);
        ApiPreferences.saveAvaliableIP("");
        type(failed, R.id.amount_input, "1");
        click(failed.submitButton);
        assertEquals("未获取到用户信息", lastToast());
        TransferActivity t = transfer(session);
        assertEquals("李四", t.nameText.getText().toString());
        assertEquals("lg10001", t.selfUser.getTargetUserAccid());
        click(t.submitButton);
        assertEquals("请输入转账金额", lastToast());
        // The amount panel starts hidden and toggleText shows it; the empty-amount check runs
        // either way.
        assertEquals(View.GONE, t.panelLayout.getVisibility());
        click(t.toggleText);
        assertEquals(View.VISIBLE, t.panelLayout.getVisibility());
        type(t, R.id.amount_input, ".");
        click(t.submitButton);
        // A lone "." counts as no amount, and this screen's toast for it uses the recharge
        // wording.
        assertEquals("请输入充值金额", lastToast());
        type(t, R.id.amount_input, "12.345");
        WalletPay.answerNextEvokeForTest("PROCESS");
        click(t.submitButton);
        assertFalse(t.isFinishing());
        // As on the red packet screen, PROCESS finishes the screen only after a one-second delay,
        // and the progress dialog must be closed by then.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(t.isFinishing());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Robolectric does not route a finished screen's result to its caller, so it is handed
        // over here. The chat sends the transfer message on receiving it.
        shadowOf(session).receiveResult(t.getIntent(), shadowOf(t).getResultCode(), shadowOf(t).getResultIntent());
        List<IMMessage> got = NIMServer.messages("lg10002", "lg10001", SessionTypeEnum.P2P);
        TransferAttachment a = (TransferAttachment) got.get(got.size() - 1).getAttachment();
        // 12.345 was cut to 12.34 at input, and that is the amount sent, with 张三 as the sender
        // name and lg10002 as the receiver.
        assertEquals("12.34 张三 lg10002", a.transferMmoeny + " " + a.userName + " " + a.toUserId);
        ReceiptJobTest.openRow(session, 0);
        ReceiptActivity receipt = next(session, ReceiptActivity.class);
        assertEquals("￥12.34 待确认收钱", receipt.amountText.getText() + " " + receipt.statusText.getText());
        // The sender sees the receipt as pending and gets no confirm button; confirming is left to
        // the receiver, as the next test shows.
        assertEquals(View.GONE, receipt.confirmButton.getVisibility());

        // leaving within the second drops the pending finish
        assertFalse(SendSingleRedPacketTest.leftWhileProcessing(TransferActivity.class, t, s -> s.submitButton).pollHandler.hasMessages(1));
    }

    /**
     * Reads the balance of the user at this index in the backend users table, in hundredths. Index
     * 0 is the logged-in payer and index 1 the receiver in these tests.
     */
    static int balance(int user) {
        return Backend.table("users").getJSONObject(user).getIntValue("balance");
    }

    @Test
    public void unpaidTransferChangesNothingAndAPaidOneCanBeConfirmed() {
        MessageActivity session = session("13800000001", "lg10002");
        TransferActivity t = transfer(session);
        click(t.toggleText);
        type(t, R.id.amount_input, "5000");
        click(t.submitButton);
        // 5000 exceeds the sender's balance (100000 hundredths is 1000), so the wallet reports
        // insufficient funds.
        assertEquals("失败 钱包余额不足", lastToast());
        int bills = Backend.table("bills").size();
        type(t, R.id.amount_input, "8");
        click(t.submitButton);
        // With no primed answer the payment stays unfinished: the screen stays open, balance 0
        // keeps 100000, and no bill row is added.
        assertEquals("支付未完成", lastToast());
        assertFalse(t.isFinishing());
        assertEquals(100000, balance(0));
        assertEquals(bills, Backend.table("bills").size());
        WalletPay.answerNextEvokeForTest("SUCCESS");
        click(t.submitButton);
        // SUCCESS finishes the screen at once, unlike PROCESS. It takes 8 as 800 hundredths:
        // 100000 - 800 = 99200, with one new bill.
        assertTrue(t.isFinishing());
        assertEquals(99200, balance(0));
        assertEquals(bills + 1, Backend.table("bills").size());
        shadowOf(session).receiveResult(t.getIntent(), shadowOf(t).getResultCode(), shadowOf(t).getResultIntent());
        assertTrue(SessionJobTest.rows(session).endsWith("张三：[转账]\n"));

        MessageActivity his = session("13800000002", "lg10001");
        ReceiptJobTest.openRow(his, 0);
        ReceiptActivity receipt = next(his, ReceiptActivity.class);
        click(receipt.confirmButton);
        assertEquals("已收钱", receipt.statusText.getText().toString());
        // Confirming credits the receiver by the same 800, up to 50800, while the sender stays at
        // 99200, so the money is taken once.
        assertEquals(50800, balance(1));
        assertEquals(99200, balance(0));
    }
}
