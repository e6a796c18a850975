/*
 * Checks the shopping tab on the main screen. This covers the header at position 0 with its
 * banner, modules and category tabs, the paged goods list below it, and the detail and list
 * screens these open. row scrolls a position into view and lets the main looper run so its holder
 * is bound. titles collects goods titles from a start position, and detailTitle reads the title
 * from the next started detail screen. The second test removes a category to check that taps with
 * no data behind them open nothing.
 */
package com.syvenex.legou.shopping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.syvenex.apilibrary.config.preference.ApiPreferences;
import com.syvenex.backend.Backend;
import com.syvenex.legou.AppTest;
import com.syvenex.legou.R;
import com.syvenex.legou.main.activity.MainActivity;

import org.junit.Test;

import java.time.Duration;

public class ShoppingJobTest extends AppTest {

    static View row(RecyclerView rv, int i) {
        rv.scrollToPosition(i);
        // Advancing the looper 50 ms lets the scroll and binding run, so
        // findViewHolderForAdapterPosition finds the row instead of returning null.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    static String titles(RecyclerView rv, int from) {
        StringBuilder s = new StringBuilder();
        // Each row is scrolled into view in turn, so titles also reads rows past those on screen;
        // a from of 1 skips the header.
        for (int i = from; i < rv.getAdapter().getItemCount(); i++) s.append(text(row(rv, i), R.id.titleView)).append(' ');
        return s.toString().trim();
    }

    static String detailTitle(Activity from) {
        // The title is read from the detail screen's decor view, since that screen is reached only
        // through next.
        return text(next(from, ShoppingDetailActivity.class).getWindow().getDecorView(), R.id.titleView);
    }

    @Test
    public void shoppingTabShowsHomeCategoriesAndGoods() {
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true); // as on a phone: a tap focuses nothing
        MainActivity main = next(login("13800000001"), MainActivity.class);
        RecyclerView rv = main.findViewById(R.id.recycler_view);
        View header = row(rv, 0);
        assertEquals(5, ((ViewGroup) header.findViewById(R.id.banner)).getChildCount());
        assertEquals("限时秒杀", text(header.findViewById(R.id.moduleOneLayout), R.id.tvModuleTitle));
        assertEquals("新品首发", text(header.findViewById(R.id.moduleFourLayout), R.id.tvModuleTitle));
        assertEquals("数码服饰食品家居", text(header, R.id.tv1) + text(header, R.id.tv2) + text(header, R.id.tv3) + text(header, R.id.tv4));
        ViewGroup found = header.findViewById(R.id.moduleTwoLayout).findViewById(R.id.seckillContainer);
        assertEquals("¥59.0", text(found.getChildAt(0), R.id.tv));
        // The seckill module shows two goods, the first at ¥59.0; the second opens 绿茶's detail.
        assertEquals(2, found.getChildCount());
        click(found.getChildAt(1));
        assertEquals("绿茶", detailTitle(main));

        // first page of 10, then the rest as the user scrolls to the end; scrolling on past it loads nothing
        assertEquals("蓝牙耳机 充电宝 纯棉T恤 运动鞋 坚果礼盒 绿茶 台灯 抱枕 智能手表 羽绒服", titles(rv, 1));
        // From the top, a 5000-pixel scroll reaches the end of the first page and asks for page 2.
        row(rv, 0);
        ApiPreferences.saveAvaliableIP("127.0.0.1:1"); // page 2 fails, and is asked for again on the next scroll
        rv.scrollBy(0, 5000);
        settle();
        ApiPreferences.saveAvaliableIP("");
        assertEquals("网络连接失败，请稍后重试", lastToast());
        // The failed page adds nothing: 1 header plus 10 goods is still 11.
        assertEquals(11, rv.getAdapter().getItemCount());
        rv.scrollBy(0, -100);
        // Scrolling away and back retries page 2, which adds the last 2 goods: 11 + 2 = 13.
        rv.scrollBy(0, 5000);
        settle();
        assertEquals(13, rv.getAdapter().getItemCount());
        rv.scrollBy(0, 5000);
        settle();
        // Another scroll past the end only shows the no-more toast and keeps 13 rows.
        assertEquals("没有更多数据！", lastToast());
        assertEquals(13, rv.getAdapter().getItemCount());

        click(row(rv, 0).findViewById(R.id.view_tab3));
        // The third category tab replaces the goods below the header with its three items.
        assertEquals("坚果礼盒 绿茶 牛肉干", titles(rv, 1));
        assertEquals("¥ 128.0", text(row(rv, 1), R.id.oldPriceTextView));
        // The old price is shown for the first item and hidden for the second.
        assertEquals(View.GONE, row(rv, 2).findViewById(R.id.oldPriceTextView).getVisibility());
        click(row(rv, 2));
        assertEquals("绿茶", detailTitle(main));
        // Both the whole row and its image open the detail screen.
        click(row(rv, 3).findViewById(R.id.imageView));
        assertEquals("牛肉干", detailTitle(main));

        // The first module's button opens ShoppingListActivity, whose list has no header, so
        // titles starts at 0.
        click(row(rv, 0).findViewById(R.id.moduleOneLayout).findViewById(R.id.llButton));
        ShoppingListActivity list = next(main, ShoppingListActivity.class);
        RecyclerView goods = list.findViewById(R.id.recycler_view);
        assertEquals("蓝牙耳机 坚果礼盒 智能手表", titles(goods, 0));
        click(row(goods, 0));
        ShoppingDetailActivity detail = next(list, ShoppingDetailActivity.class);
        assertEquals("蓝牙耳机", text(detail.getWindow().getDecorView(), R.id.titleView));
        assertEquals("¥ 99.0", text(detail.getWindow().getDecorView(), R.id.priceTextView));
    }

    @Test
    public void tapsWithNothingBehindThemOpenNothing() {
        // With the fourth category gone, only three tabs have data behind them.
        Backend.table("types").remove(3);
        MainActivity main = next(login("13800000001"), MainActivity.class);
        RecyclerView rv = main.findViewById(R.id.recycler_view);
        click(row(rv, 0).findViewById(R.id.view_tab4)); // only three categories
        // The tap on the fourth tab changed nothing, so 11 rows remain: the header plus 10 goods.
        assertEquals(11, rv.getAdapter().getItemCount());
        View item = row(rv, 1);
        while (shadowOf(main).getNextStartedActivity() != null); // the permission request
        rv.getAdapter().notifyDataSetChanged(); // tapped before the list is laid out again
        // After notifyDataSetChanged, the held view's holder has no adapter position until the
        // next layout. The test expects neither the row nor its image to open anything.
        item.performClick();
        item.findViewById(R.id.imageView).performClick();
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
