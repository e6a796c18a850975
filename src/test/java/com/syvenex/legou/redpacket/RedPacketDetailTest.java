/*
 * Checks the red-packet detail screen for a packet the viewer grabbed and for one they sent. The
 * h1000dp qualifier makes the screen tall enough that every row the assertions read by adapter
 * position is laid out. Another account grabs RP0001 first, so the packet is fully claimed before
 * the screen loads. The header then shows the sender, the greeting, the claimed count and the
 * viewer's own amount, and the luck-king tag appears on row 2 but not on row 1. The second packet
 * shows neither the result block nor the status text.
 */
package com.syvenex.legou.redpacket;

import static org.junit.Assert.*;

import android.view.View;
import android.widget.TextView;

import com.syvenex.backend.Backend;
import com.syvenex.legou.AppTest;
import com.syvenex.legou.R;
import com.syvenex.legou.main.activity.MainActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;

@Config(qualifiers = "h1000dp")
public class RedPacketDetailTest extends AppTest {

    static RedPacketDetailActivity open(MainActivity main, String serial, String requestId) {
        // Starts the detail screen for the given serial and request id with false as the last
        // argument; next then returns the screen that was started.
        RedPacketDetailActivity.start(main, serial, requestId, false);
        return next(main, RedPacketDetailActivity.class);
    }

    static String text(RedPacketDetailActivity d, int position, int id) {
        // findViewHolderForAdapterPosition returns null for a position not laid out, which would
        // make this helper throw; the tall qualifier prevents that.
        return ((TextView) d.recyclerView.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void showsGrabsLuckKingAndOwnShare() {
        // Grabbing before login leaves the packet claimed 3 of 3 by the time the screen loads.
        Backend.grab("RP0001", "lg10005");
        MainActivity main = next(login("13800000001"), MainActivity.class);
        RedPacketDetailActivity d = open(main, "RP0001", "RQ0001");
        assertEquals("李四的红包", text(d, 0, R.id.tv_title));
        assertEquals("周末快乐", text(d, 0, R.id.tv_message));
        assertEquals("已领取3/3个", text(d, 0, R.id.tv_claimed));
        assertEquals("3.00", text(d, 0, R.id.grab_result_amount));
        assertEquals("领取成功，已存入钱包", text(d, 0, R.id.tv_status_text));
        assertEquals("王五", text(d, 2, R.id.tv_name));
        assertEquals("4.50元", text(d, 2, R.id.receiver_amount));
        assertEquals(View.VISIBLE, d.recyclerView.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.tv_luck_king_tag).getVisibility());
        assertEquals(View.GONE, d.recyclerView.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_luck_king_tag).getVisibility());
        d = open(main, "RP0002", "RQ0002");
        assertEquals(View.GONE, d.findViewById(R.id.cl_result).getVisibility());
        assertEquals(View.GONE, d.findViewById(R.id.tv_status_text).getVisibility()); // its sender is not told "来迟了"
    }
}
