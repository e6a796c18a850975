/*
 * Follows a transfer from its delivery to the receiver's confirmation. The receiver logs in, the
 * other account delivers a transfer attachment, and the test opens the newest session and its
 * first row. On the receipt screen, with the static current message cleared, confirm is tapped
 * twice. The test then checks each effect of a single confirmation: the transfer marked read, a
 * follow-up message, one list-refresh event, a notification to the payer, the screen's new state
 * and both balances. The test subscribes to the default EventBus only around the confirm, so its
 * list holds just what confirming posts.
 */
package com.syvenex.legou.redpacket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.business.session.activity.MessageActivity;
import com.netease.nim.uikit.extension.TransferAttachment;
import com.netease.nimlib.sdk.NIMServer;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.syvenex.apilibrary.bean.EventBusMessage;
import com.syvenex.legou.AppTest;
import com.syvenex.legou.R;
import com.syvenex.legou.main.activity.MainActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

public class ReceiptJobTest extends AppTest {
    /**
     * Collects the message of each EventBusMessage posted while this test is registered; compared
     * as a whole at the end.
     */
    public final List<String> events = new ArrayList<>();

    /**
     * EventBus needs a public method annotated with Subscribe to deliver to; it is called on the
     * posting thread.
     */
    @Subscribe
    public void on(EventBusMessage m) {
        events.add(m.message);
    }

    /** The item view at position of a list the test lays out as the screen would. */
    public static View row(RecyclerView list, int position) {
        // A RecyclerView binds no rows until measured and laid out; an exact 480 by 800 size makes
        // it bind the leading rows, so the holder lookup below finds the requested position.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The user opens the messages tab and the newest session in it. */
    public static MessageActivity newestSession(MainActivity main) {
        click(main.tabViews[2]);
        // Fragment slot 2 holds the messages tab; its row 0 is taken as the newest session.
        click(row(main.fragments[2].getView().findViewById(R.id.recycler_view), 0));
        return next(main, MessageActivity.class);
    }

    /** The user taps a message row of the session. */
    public static void openRow(MessageActivity session, int position) {
        ListView list = session.findViewById(R.id.nim_message_list);
        // getView builds a row view on demand because the list is not laid out; performItemClick
        // then runs the list's item click handling with the position as the id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    @Test
    public void receiverConfirmsTransfer() {
        MainActivity main = next(login("13800000001"), MainActivity.class);
        TransferAttachment a = new TransferAttachment();
        a.orderNum = "TR0001";
        a.userName = "李四";
        NIMServer.deliver("lg10002", MessageBuilder.createCustomMessage("lg10001", SessionTypeEnum.P2P, a));
        MessageActivity session = newestSession(main);
        openRow(session, 0);
        ReceiptActivity r = next(session, ReceiptActivity.class);
        // Source, amount and status are joined with spaces so one assertion covers all three
        // texts.
        assertEquals("来自李四的转账 ￥20.0 待确认收钱", r.sourceText.getText() + " " + r.amountText.getText() + " " + r.statusText.getText());
        assertEquals(View.VISIBLE, r.confirmButton.getVisibility());
        ReceiptActivity.currentMessage = null; // as after the app's process was restarted
        EventBus.getDefault().register(this);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        r.confirmButton.performClick();
        r.confirmButton.performClick(); // a double tap confirms once
        settle();
        EventBus.getDefault().unregister(this);
        // The second tap must not bring up the already-claimed toast.
        assertNotEquals("该转账已领取", lastToast());
        List<IMMessage> got = NIMServer.messages("lg10001", "lg10002", SessionTypeEnum.P2P);
        // Two messages: the original transfer and the receipt notice sent on confirming.
        assertEquals(2, got.size());
        assertEquals(MsgStatusEnum.read, got.get(0).getStatus());
        assertEquals("你领取了李四的转账", got.get(1).getRemoteExtension().get("content"));
        // Exactly one refresh event, showing the double tap confirmed only once.
        assertEquals("[MESSAGE_REFRESH_LIST]", events.toString());
        assertEquals("lg10002", NIMServer.notifications.get(0).getSessionId());
        // Only the getAccId field is checked, matched as a substring of the notification's JSON
        // content.
        assertTrue(NIMServer.notifications.get(0).getContent().contains("\"getAccId\":\"lg10001\""));
        assertEquals("已收钱", r.statusText.getText().toString());
        assertEquals(View.GONE, r.confirmButton.getVisibility());
        assertTrue(r.receiptTimeText.getText().toString().startsWith("收款时间:"));
        // Balances are read per account index through TransferJobTest.balance; only the receiver's
        // balance changes on confirming.
        assertEquals(102000, TransferJobTest.balance(0));
        assertEquals(50000, TransferJobTest.balance(1)); // 李四 paid when the order was paid
    }
}
