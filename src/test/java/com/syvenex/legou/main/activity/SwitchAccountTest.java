/*
 * Tests the account-switching screen. open builds ChangeUserActivity directly and settles, so each
 * test sees the account list stored by the logins it ran. row and text read a list child or a view
 * inside it, with id 0 meaning the row itself. The first test adds a second account through a
 * login screen opened from the switch screen. It then switches back and checks that the chat
 * account, session, HTTP token and red-packet token all follow. The other two tests check edit
 * mode, where a second tap on the edit toggle removes the checked accounts that are not current.
 */
package com.syvenex.legou.main.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.nimlib.sdk.NIMServer;
import com.syvenex.apilibrary.config.preference.ApiPreferences;
import com.syvenex.legou.AppTest;
import com.syvenex.legou.R;
import com.syvenex.legou.login.LoginActivity;
import com.syvenex.legou.main.model.MainTab;
import com.syvenex.legou.redpacket.NIMRedPacketClient;

import org.junit.Test;
import org.robolectric.Robolectric;

import p.a.y.e.a.s.e.net.SessionManager;

public class SwitchAccountTest extends AppTest {

    static View row(ChangeUserActivity change, int i, int id) {
        View row = ((RecyclerView) change.findViewById(R.id.recycler_view)).getChildAt(i);
        // 0 is never a valid view id, so the helpers use it to ask for the whole row.
        return id == 0 ? row : row.findViewById(id);
    }

    static String text(ChangeUserActivity change, int i, int id) {
        return ((TextView) row(change, i, id)).getText().toString();
    }

    static ChangeUserActivity open() {
        // Built directly rather than reached by a click, so the screen can be checked without the
        // main screen being open.
        ChangeUserActivity change = Robolectric.buildActivity(ChangeUserActivity.class).setup().get();
        settle();
        return change;
    }

    @Test
    public void addAccountThenSwitchBack() {
        MainActivity main = next(login("13800000001"), MainActivity.class);
        // Kept so the switch back can be checked to restore this exact token.
        String tokenA = ApiPreferences.getHttpToken();
        click(((LinearLayout) main.findViewById(R.id.tab_bar)).getChildAt(MainTab.ME.tabIndex));
        click(main.findViewById(R.id.tv_change_user));
        ChangeUserActivity change = next(main, ChangeUserActivity.class);
        click(change.findViewById(R.id.btn_submit));
        LoginActivity add = next(change, LoginActivity.class);
        // A login screen opened to add an account shows a back arrow and starts with an empty
        // phone field and the agreement unchecked.
        assertNotNull(((Toolbar) add.findViewById(R.id.toolbar)).getNavigationIcon());
        assertEquals("", add.phoneEditText.getText().toString());
        assertFalse(add.agreeCheckBox.isChecked());
        type(add, R.id.edit_phone, "13800000002");
        type(add, R.id.edit_password, "123456");
        add.agreeCheckBox.setChecked(true);
        click(add.loginButton);
        assertNull(SessionManager.getUser()); // 张三's session was dropped
        next(add, MainActivity.class);
        assertEquals("lg10002", NIMServer.account);
        assertEquals("rp-token-lg10002", NIMRedPacketClient.authToken);

        change = open();
        // Accounts are listed in login order; the current one is labelled 当前使用 and the others have
        // an empty split label.
        assertEquals(2, ((RecyclerView) change.findViewById(R.id.recycler_view)).getChildCount());
        assertEquals("张三", text(change, 0, R.id.tv_nick));
        assertEquals("", text(change, 0, R.id.tv_split));
        assertEquals("李四", text(change, 1, R.id.tv_nick));
        assertEquals("当前使用", text(change, 1, R.id.tv_split));
        click(row(change, 1, 0));
        Intent none = shadowOf(change).getNextStartedActivity(); // the current one: nothing opens
        // Tapping the current account starts nothing, or at most an intent with no component.
        assertTrue(none == null || none.getComponent() == null);
        click(row(change, 0, 0));
        next(change, MainActivity.class);
        assertEquals("lg10001", NIMServer.account);
        assertEquals("lg10001", SessionManager.getAccount());
        // The HTTP token saved before the second login comes back unchanged after the switch.
        assertEquals(tokenA, ApiPreferences.getHttpToken());
        assertEquals("rp-token-lg10001", NIMRedPacketClient.authToken);
    }

    @Test
    public void editModeRemovesCheckedButNeverCurrent() {
        login("13800000001");
        login("13800000002");
        ChangeUserActivity change = open();
        TextView edit = change.findViewById(R.id.tv_edit);
        // Edit mode shows checkboxes only on accounts that are not current; the current second row
        // hides its box.
        click(edit);
        assertEquals("删除", edit.getText().toString());
        assertEquals(View.VISIBLE, row(change, 0, R.id.cb_user).getVisibility());
        assertEquals(View.GONE, row(change, 1, R.id.cb_user).getVisibility());
        click(edit); // nothing checked: nothing removed
        assertEquals("编辑", edit.getText().toString());
        assertEquals(2, SessionManager.getAccounts().size());
        click(edit);
        click(row(change, 0, R.id.cb_user));
        // The second tap in edit mode removes the checked first account, leaving only the second
        // login in both storage and the list.
        click(edit);
        assertEquals(1, SessionManager.getAccounts().size());
        assertEquals("lg10002", SessionManager.getAccounts().get(0).account);
        assertEquals(1, ((RecyclerView) change.findViewById(R.id.recycler_view)).getChildCount());
    }

    @Test
    public void ticksFollowTheSelectionAfterADelete() {
        login("13800000001");
        login("13800000005");
        login("13800000002");
        ChangeUserActivity change = open();
        TextView edit = change.findViewById(R.id.tv_edit);
        click(edit);
        click(row(change, 0, R.id.cb_user));
        click(edit);
        assertEquals("lg10005", SessionManager.getAccounts().get(0).account);
        click(edit);
        // The row now at position 0 is a different account from the one removed and must not
        // inherit its tick; otherwise the next tap would delete it and the count would drop from 2
        // to 1.
        assertFalse(((CheckBox) row(change, 0, R.id.cb_user)).isChecked());
        click(edit); // nothing ticked: nothing removed
        assertEquals(2, SessionManager.getAccounts().size());
    }
}
