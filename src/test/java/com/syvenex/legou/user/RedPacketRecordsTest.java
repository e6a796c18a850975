/*
 * Checks the sent red packet records screen: its monthly totals, paging by pulling up, retrying a
 * failed page, and switching month through the picker dialog. createPackets() builds the data
 * first by sending packets through the HTTP client and marking each one paid on the backend.
 * pullUp() scrolls to the end and drags upward to ask for the next page.
 */
package com.syvenex.legou.user;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.syvenex.apilibrary.bean.BaseRequestBean;
import com.syvenex.apilibrary.config.preference.ApiPreferences;
import com.syvenex.apilibrary.bean.BaseResponseData;
import com.syvenex.apilibrary.http.HttpClient;
import com.syvenex.apilibrary.http.HttpInterface;
import com.syvenex.backend.Backend;
import com.syvenex.legou.AppTest;
import com.syvenex.legou.R;
import com.syvenex.legou.main.activity.MainActivity;
import com.syvenex.legou.main.model.MainTab;
import com.syvenex.legou.redpacket.RedPacketDetailActivity;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;

public class RedPacketRecordsTest extends AppTest {

    static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    static void pullUp(RevRpActivity rp) {
        // Scrolls far past the end so the list rests at its bottom; the drag then moves from y 400
        // to 100, 300 pixels upward inside the refresh layout, which it takes as a pull to load
        // more.
        rp.recyclerView.scrollBy(0, 100000);
        View v = rp.refreshLayout;
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 400, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 100, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 100, 100, 0));
        settle();
    }

    /** The logged-in user sends n group packets of 1.00 to group 501, each paid as the wallet would report it. */
    public static void createPackets(int n) {
        HttpInterface none = new HttpInterface() {
            public void onSuccess(int t, BaseResponseData d) {
                // Marks the created order paid by the requestId under data.object; failures are
                // ignored, so a failed create shows up only later as a wrong count.
                Backend.paid(JSON.parseObject(JSON.toJSONString(d.getData())).getJSONObject("object").getString("requestId"));
            }
            public void onFailure(int t, String m) {}
            public void onComplete() {}
        };
        for (int i = 0; i < n; i++) {
            BaseRequestBean b = new BaseRequestBean();
            b.addParams("packetType", "GROUP_LUCK");
            // The amount is in cents: 100 is 1.00, so eleven packets total 11.0 below.
            b.addParams("amount", 100);
            b.addParams("packetCount", 1);
            b.addParams("groupId", "team501");
            HttpClient.redPackageCreate(b, none, 0);
            // Each request settles before the next starts, so they run one at a time.
            settle();
        }
    }

    @Test
    public void sentPacketsByMonthAndPage() {
        MainActivity main = next(login("13800000001"), MainActivity.class);
        createPackets(11);
        click(main.tabViews[MainTab.ME.tabIndex]);
        click(main.fragments[MainTab.ME.tabIndex].getView().findViewById(R.id.tv_rp_sent));
        RevRpActivity rp = next(main, RevRpActivity.class);
        assertEquals("张三共发出", text(rp.titleView));
        assertEquals(new SimpleDateFormat("yyyy年MM月").format(new Date()), text(rp.monthView));
        assertEquals("11.0元", text(rp.totalAmountView));
        assertEquals("发出红包总数11个", text(rp.countView));
        // Pages hold ten records, so eleven packets give 10 on the first page and 1 on the second.
        assertEquals(10, rp.adapter.getData().size());
        ApiPreferences.saveAvaliableIP("127.0.0.1:1"); // page 2 fails, and is asked for again on the next pull
        pullUp(rp);
        // Restored before the retry so the second pull reaches the server and loads the missing
        // record.
        ApiPreferences.saveAvaliableIP("");
        assertEquals(10, rp.adapter.getData().size());
        pullUp(rp);
        assertEquals(11, rp.adapter.getData().size());
        pullUp(rp);
        assertEquals("没有更多数据！", lastToast());
        // Three pulls, yet pageNum is 2: neither the failed pull nor the empty third one advanced
        // it.
        assertEquals(2, rp.pageNum);

        click(rp.monthView);
        for (int i = 0; i < 2; i++) {
            NumberPicker wheel = rp.timePicker.wheels[i];
            // NumberPicker.setValue does not call the change listener, so the test calls the
            // listener itself with the wanted year and month.
            shadowOf(wheel).getOnValueChangeListener().onValueChange(wheel, wheel.getValue(), i == 0 ? 2026 : 11);
        }
        // The month text changes only after this button in the dialog is tapped.
        click(((ViewGroup) rp.timePicker.getDialogContainerLayout().getChildAt(0)).getChildAt(1));
        assertEquals("2026年11月", text(rp.monthView));
        // The chosen month holds two packets, 8.88 at position 1 and so 5.00 for the other,
        // together 13.88.
        assertEquals("13.88元", text(rp.totalAmountView));
        assertEquals(2, rp.adapter.getData().size());
        assertEquals("￥8.88", text(rp.recyclerView.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_money)));
        click(rp.recyclerView.findViewHolderForAdapterPosition(1).itemView);
        Intent detail = shadowOf(rp).getNextStartedActivity();
        assertEquals(RedPacketDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("RP0003", detail.getStringExtra("orderNum"));
        // The default is true, so reading false shows the screen passed canGrab as false.
        assertFalse(detail.getBooleanExtra("canGrab", true));
    }
}
