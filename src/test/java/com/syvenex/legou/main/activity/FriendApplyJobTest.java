/*
 * Drives the friend-application screen, opened from the me tab in a logged-in session, and checks
 * how its three rows react to each action. A plain tap on a row's action area shows the
 * applicant's message in a dialog. Agree keeps the row but marks it agreed, and reject drops it. A
 * long press offers a removal dialog: its negative button keeps the row and its positive button
 * removes it. The helpers read a row's text and answer the long-press dialog, then settle so the
 * list is redrawn before the next assertion.
 */
package com.syvenex.legou.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syvenex.legou.AppTest;
import com.syvenex.legou.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class FriendApplyJobTest extends AppTest {

    /**
     * Casts whatever view has this id to TextView, so the id must belong to a text view inside the
     * row.
     */
    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    static void longPressAnd(View row, int button) {
        row.findViewById(R.id.action_layout).performLongClick();
        // Only the latest dialog is answered, so the long press must have opened a new one;
        // otherwise an older dialog's button would be pressed.
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        // Settling after the click lets the removal reach the list before the caller counts its
        // children.
        settle();
    }

    @Test
    public void agreeRejectShowAndRemoveApplications() {
        MainActivity main = next(login("13800000001"), MainActivity.class);
        click(main.tabViews[3]);
        click(main.findViewById(R.id.tv_friend_apply));
        RecyclerView rv = next(main, FriendApplyActivity.class).findViewById(R.id.recycler_view);
        assertEquals(3, rv.getChildCount());
        View li = rv.getChildAt(0);
        assertEquals("李四", text(li, R.id.contact_item_name));
        assertTrue(text(li, R.id.notification_time).contains("11月20日"));
        // The third row starts out already agreed, so it has no pending choice and is kept through
        // the rejects below.
        assertEquals("已同意", text(rv.getChildAt(2), R.id.status_text));

        click(li.findViewById(R.id.action_layout));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("李四", shadowOf(dialog).getTitle().toString());
        assertEquals("我是李四", shadowOf(dialog).getMessage().toString());
        dialog.dismiss();

        click(li.findViewById(R.id.agree_btn));
        // The first row is read again by position after the tap rather than reused from li, so the
        // check sees the row as currently bound.
        assertEquals("已同意", text(rv.getChildAt(0), R.id.status_text));
        assertEquals(View.GONE, rv.getChildAt(0).findViewById(R.id.agree_btn).getVisibility());
        // Rejecting the middle row removes it, so the list goes from 3 rows to 2 and the former
        // third row moves up to index 1.
        click(rv.getChildAt(1).findViewById(R.id.reject_btn));
        assertEquals(2, rv.getChildCount());
        assertEquals("钱七", text(rv.getChildAt(1), R.id.contact_item_name));

        // The negative button is tried first to show that cancelling keeps both rows; only the
        // positive button then removes one, leaving the agreed first row.
        longPressAnd(rv.getChildAt(1), AlertDialog.BUTTON_NEGATIVE);
        assertEquals(2, rv.getChildCount());
        longPressAnd(rv.getChildAt(1), AlertDialog.BUTTON_POSITIVE);
        assertEquals(1, rv.getChildCount());
        assertEquals("李四", text(rv.getChildAt(0), R.id.contact_item_name));
    }
}
