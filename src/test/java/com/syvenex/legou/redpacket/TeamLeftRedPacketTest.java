/*
 * Checks the team's untaken red packet list, reached through the chat's toolbar menu and the team
 * info screen. With 20 packets created, the first page shows 20 rows, and a scroll to the end
 * loads one more. After that, hasMore is false and a further scroll adds nothing. The last row
 * then opens its packet's detail screen.
 */
package com.syvenex.legou.redpacket;

import static org.junit.Assert.*;

import android.app.Activity;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.recyclerview.widget.RecyclerView;

import com.syvenex.legou.AppTest;
import com.syvenex.legou.R;
import com.syvenex.legou.team.activity.AdvancedTeamInfoActivity2;
import com.syvenex.legou.team.activity.TeamLeftRedPacketActivity;
import com.syvenex.legou.user.RedPacketRecordsTest;

import org.junit.Test;

public class TeamLeftRedPacketTest extends AppTest {

    @Test
    public void pagesUntakenPacketsAndOpensOne() {
        Activity chat = SendSingleRedPacketTest.chat("13800000001", "team501", true);
        RedPacketRecordsTest.createPackets(20);
        Menu menu = ((Toolbar) chat.findViewById(R.id.nim_toolbar)).getMenu();
        // Menu item 0 of the team chat toolbar opens AdvancedTeamInfoActivity2, which holds the
        // entry for untaken packets.
        menu.performIdentifierAction(menu.getItem(0).getItemId(), 0);
        AdvancedTeamInfoActivity2 info = next(chat, AdvancedTeamInfoActivity2.class);
        click(info.findViewById(R.id.team_info_left_rp));
        TeamLeftRedPacketActivity left = next(info, TeamLeftRedPacketActivity.class);
        assertEquals(20, left.adapter.getItemCount());
        RecyclerView list = left.findViewById(R.id.team_left_rp_list);
        list.scrollBy(0, 100000);
        settle();
        // 20 rows on the first page plus one from the next gives 21, so the list ends there and
        // hasMore turns false.
        assertEquals(21, left.adapter.getItemCount());
        assertFalse(left.hasMore);
        list.scrollBy(0, 100000);
        settle();
        // Position 20 is the 21st and last row, the one loaded by the second page.
        View row = list.findViewHolderForAdapterPosition(20).itemView;
        assertEquals("￥5.0", ((TextView) row.findViewById(R.id.amount_view)).getText().toString());
        click(row);
        RedPacketDetailActivity detail = next(left, RedPacketDetailActivity.class);
        // The row's order, RP0002, shows no status text and none of its two packets taken.
        assertEquals("RP0002", detail.orderNum);
        assertEquals(View.GONE, detail.findViewById(R.id.tv_status_text).getVisibility());
        assertEquals("已领取0/2个", ((TextView) detail.findViewById(R.id.tv_claimed)).getText().toString());
    }
}
