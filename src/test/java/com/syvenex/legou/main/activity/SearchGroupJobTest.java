/*
 * Searches groups by name from the second tab and walks a group through joining. An empty query is
 * refused with a toast. The query 群 lists three groups: the first hides its add button, and the
 * third is one the user is not in. Tapping a group the user is not in only shows a toast. Adding
 * the group hides its button, and a later tap opens the group chat titled with its name.
 */
package com.syvenex.legou.main.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.business.session.activity.MessageActivity;
import com.syvenex.legou.AppTest;
import com.syvenex.legou.R;

import org.junit.Test;

public class SearchGroupJobTest extends AppTest {

    @Test
    public void searchJoinAndEnterGroup() {
        MainActivity main = next(login("13800000001"), MainActivity.class);
        click(main.tabViews[1]);
        click(main.findViewById(R.id.tv_search_group));
        SearchGroupActivity search = next(main, SearchGroupActivity.class);
        click(search.findViewById(R.id.btn_submit));
        assertEquals("请输入群名称", lastToast());

        type(search, R.id.edit_content, "群");
        click(search.findViewById(R.id.btn_submit));
        RecyclerView rv = search.findViewById(R.id.recycler_view);
        assertEquals(3, rv.getChildCount());
        // A hidden add button marks a group the user already belongs to, as the third row's button
        // also disappears once joined.
        assertEquals(View.GONE, rv.getChildAt(0).findViewById(R.id.btn_add).getVisibility());
        View row = rv.getChildAt(2);
        assertEquals("空群", ((TextView) row.findViewById(R.id.tv_user_name)).getText().toString());
        click(row);
        assertEquals("不在群", lastToast());

        click(row.findViewById(R.id.btn_add));
        assertEquals("已加入群聊", lastToast());
        // The row is fetched again after joining, so the check reads the view the list now shows
        // at that position.
        row = rv.getChildAt(2);
        assertEquals(View.GONE, row.findViewById(R.id.btn_add).getVisibility());
        click(row);
        assertEquals("空群", next(search, MessageActivity.class).getTitle().toString());
    }
}
