/*
 * Opens the help list from the me tab twice. The first time the backend answers and three entries
 * show. The second time the saved server address points at a port nothing answers on, so the
 * screen must show the network-failure toast and an empty list.
 */
package com.syvenex.legou.main.activity;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syvenex.apilibrary.config.preference.ApiPreferences;
import com.syvenex.legou.AppTest;
import com.syvenex.legou.R;

import org.junit.Test;

public class HelpJobTest extends AppTest {

    @Test
    public void helpListsEntriesOrSaysNetworkFailed() {
        MainActivity main = next(login("13800000001"), MainActivity.class);
        click(main.tabViews[3]);
        click(main.findViewById(R.id.tv_help));
        RecyclerView rv = next(main, HelpActivity.class).findViewById(R.id.recycler_view);
        assertEquals(3, rv.getChildCount());
        assertEquals("如何绑定银行卡？", ((TextView) rv.getChildAt(1).findViewById(R.id.tv_one_title)).getText().toString());

        // Port 1 on the loopback address makes the request fail. The address is cleared before the
        // assertions, so a failing assertion cannot leave the broken address in place.
        ApiPreferences.saveAvaliableIP("127.0.0.1:1");
        click(main.findViewById(R.id.tv_help));
        rv = next(main, HelpActivity.class).findViewById(R.id.recycler_view);
        ApiPreferences.saveAvaliableIP("");
        assertEquals("网络连接失败，请稍后重试", lastToast());
        assertEquals(0, rv.getChildCount());
    }
}
