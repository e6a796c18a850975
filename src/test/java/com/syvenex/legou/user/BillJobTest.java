/*
 * Checks the bill screens for wallet records, opened in two ways. notice() delivers a pay notice
 * as a custom P2P message from the pay_notice account, and tapping its row in that session opens
 * the bill screen chosen by notifyType. bill() instead builds a bill screen directly from a record
 * id and type, and the screen loads that record itself. Both paths fill the same views, so the
 * tests compare the joined text of several views at once.
 */
package com.syvenex.legou.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.netease.nim.uikit.business.session.activity.MessageActivity;
import com.netease.nim.uikit.extension.PayAttachment;
import com.netease.nimlib.sdk.NIMServer;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.syvenex.legou.AppTest;
import com.syvenex.legou.R;
import com.syvenex.legou.main.activity.MainActivity;
import com.syvenex.legou.redpacket.ReceiptJobTest;

import org.junit.Test;
import org.robolectric.Robolectric;

public class BillJobTest extends AppTest {

    static void notice(int type, String money, String detail) {
        PayAttachment p = new PayAttachment();
        p.notifyType = type;
        p.money = money;
        p.payName = "零钱";
        // requestId is RQ plus the type, so type 6 gives RQ6, which the refund bill shows as its
        // order number when detail has no serialNumber.
        p.requestId = "RQ" + type;
        // fastjson's parser accepts the single quotes and unquoted keys used in the detail strings
        // below.
        p.detail = JSON.parseObject(detail);
        NIMServer.deliver("pay_notice", MessageBuilder.createCustomMessage("lg10001", SessionTypeEnum.P2P, p));
    }

    static <T extends Activity> T bill(Activity from, Class<T> type, String id, int billType) {
        // Built from an explicit intent carrying the extras the screens read; settle() lets the
        // record request finish before the views are checked.
        T bill = Robolectric.buildActivity(type, new Intent(from, type).putExtra("tradeRecordId", id).putExtra("type", billType)).setup().get();
        settle();
        return bill;
    }

    static int primary(Activity a) {
        // The withdrawal status text is compared against this color.
        return a.getResources().getColor(R.color.colorPrimary);
    }

    @Test
    public void payNoticesOpenTheirBills() {
        MainActivity main = next(login("13800000001"), MainActivity.class);
        // Type 1 opens the normal bill as a recharge, type 6 the normal bill as a refund, and type
        // 5 the withdrawal bill; rows follow delivery order.
        notice(1, "100.00", "{serialNumber:'CZ0001',createDateTime:'2026-11-02 09:00:00',completeDate:'2026-11-02 09:00:05'}");
        notice(6, "5.00", "{createDateTime:'2026-11-04 10:00:00'}");
        notice(5, "50.00", "{serialNumber:'TX0001',createDateTime:'2026-11-07 10:00:00',completeDateTime:'2026-11-07 12:00:00'}");
        MessageActivity session = ReceiptJobTest.newestSession(main);
        ReceiptJobTest.openRow(session, 0);
        NormalBillActivity b = next(session, NormalBillActivity.class);
        assertEquals("充值 +100.00 订单编号：     CZ0001", b.typeView.getText() + " " + b.moneyView.getText() + " " + b.orderNoView.getText());
        // A recharge hides the refund block; the refund below shows it with the notice amount.
        assertEquals(View.GONE, b.refundLayout.getVisibility());
        ReceiptJobTest.openRow(session, 1);
        b = next(session, NormalBillActivity.class);
        assertEquals("红包退款 订单编号：     RQ6", b.typeView.getText() + " " + b.orderNoView.getText());
        assertEquals(View.VISIBLE, b.refundLayout.getVisibility());
        assertTrue(b.refundAmountView.getText().toString().endsWith("已退款￥5.00"));
        ReceiptJobTest.openRow(session, 2);
        WithdrawBillActivity w = next(session, WithdrawBillActivity.class);
        assertEquals("￥50.00 到账时间：             2026-11-07 12:00:00", w.moneyView.getText() + " " + w.arrivalTimeView.getText());
        assertEquals(primary(w), w.statusTextView.getCurrentTextColor());
    }

    @Test
    public void billsLoadedByRecordId() {
        MainActivity main = next(login("13800000001"), MainActivity.class);
        // This record is a refund with pay and refund times; its arrival row is hidden.
        NormalBillActivity b = bill(main, NormalBillActivity.class, "B0002", 6);
        assertEquals("红包退款|支付时间：     2026-11-03 10:00:00|退款时间：     2026-11-04 10:00:00",
                b.typeView.getText() + "|" + b.payTimeView.getText() + "|" + b.refundTimeView.getText());
        assertEquals(View.GONE, b.arrivalTimeView.getVisibility());
        b = bill(main, NormalBillActivity.class, "B0006", 3);
        // An unreceived transfer shows a negative amount and a placeholder for the receive time.
        assertEquals("转账给李四|-15.00|收款时间：     未收款", b.typeView.getText() + "|" + b.moneyView.getText() + "|" + b.receiveTimeView.getText());
        b = bill(main, NormalBillActivity.class, "B0007", 7);
        assertEquals("支付时间：     2026-11-10 09:00:00|收款时间：     2026-11-10 10:00:00", b.payTimeView.getText() + "|" + b.receiveTimeView.getText());
        b = bill(main, NormalBillActivity.class, "B0001", 1);
        assertEquals("充值|支付时间：     2026-11-02 09:00:00", b.typeView.getText() + "|" + b.payTimeView.getText());
        // A recharge hides the receive time.
        assertEquals(View.GONE, b.receiveTimeView.getVisibility());
        // An unknown id leaves only a toast.
        bill(main, NormalBillActivity.class, "B9999", 1);
        assertEquals("未查询到数据，请稍等", lastToast());
        WithdrawBillActivity w = bill(main, WithdrawBillActivity.class, "B0004", 5);
        // Loaded by id, the amount has one decimal place, while the notice path above showed two.
        assertEquals("￥50.0 提现单号：             TX0001", w.moneyView.getText() + " " + w.serialNumberView.getText());
        assertEquals(primary(w), w.statusTextView.getCurrentTextColor());
        w = bill(main, WithdrawBillActivity.class, "B0005", 5);
        // This record's status is not drawn in the primary color, unlike B0004's.
        assertNotEquals(primary(w), w.statusTextView.getCurrentTextColor());
    }
}
