/*
 * Shows a checkable list of either the user's friends or one team's members and returns the
 * checked accounts to the caller. The Option in the launch intent sets the source, title,
 * preselection and limits. onCreate fills a list of accounts and a list of display names in the
 * same order, and confirm maps checked rows back to accounts. A result is sent only when the count
 * passes the empty check and the maximum check.
 */
package com.netease.nim.uikit.business.contact.selector.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.activity.ToolBarOptions;
import com.netease.nim.uikit.common.activity.UI;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.TeamMember;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** Picks accounts from the own contacts or a team's members; answers RESULT_DATA (ArrayList of accounts). */
public class ContactSelectActivity extends UI {
    public static final String EXTRA_DATA = "EXTRA_DATA";
    public static final String RESULT_DATA = "RESULT_DATA";

    public enum ContactSelectType {BUDDY, TEAM_MEMBER}

    /**
     * Travels in the intent as a Serializable extra. teamId is read only for TEAM_MEMBER, a
     * maxSelectNum of 1 switches the list to single choice, and the default maximum leaves the
     * count unbounded.
     */
    public static class Option implements Serializable {
        public String title = "选择联系人";
        public ContactSelectType type = ContactSelectType.BUDDY;
        public String teamId;
        public ArrayList<String> preselected;
        public boolean allowSelectEmpty = false;
        public int maxSelectNum = Integer.MAX_VALUE;
    }

    private Option option;
    /**
     * Kept in row order, so row i is accounts.get(i); both the preselection and confirm rely on
     * this.
     */
    private final List<String> accounts = new ArrayList<>();
    private ListView listView;

    public static void startActivityForResult(Activity activity, Option option, int requestCode) {
        activity.startActivityForResult(new Intent(activity, ContactSelectActivity.class).putExtra(EXTRA_DATA, option), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nim_contact_select_activity);
        // The activity must be started through startActivityForResult so that EXTRA_DATA holds an
        // Option, because option is dereferenced right away.
        option = (Option) getIntent().getSerializableExtra(EXTRA_DATA);
        ToolBarOptions toolBarOptions = new ToolBarOptions();
        toolBarOptions.titleString = option.title;
        setToolBar(R.id.nim_toolbar, toolBarOptions);
        if (option.type == ContactSelectType.TEAM_MEMBER) {
            for (TeamMember m : NIMClient.getService(TeamService.class).queryMemberListBlock(option.teamId)) accounts.add(m.getAccount());
        } else {
            accounts.addAll(NIMClient.getService(FriendService.class).getFriendAccounts());
        }
        List<String> names = new ArrayList<>();
        for (String a : accounts) names.add(UserInfoHelper.getUserName(a));
        boolean single = option.maxSelectNum == 1;
        listView = findView(R.id.nim_contact_list);
        listView.setChoiceMode(single ? ListView.CHOICE_MODE_SINGLE : ListView.CHOICE_MODE_MULTIPLE);
        listView.setAdapter(new ArrayAdapter<>(this, single ? android.R.layout.simple_list_item_single_choice
                : android.R.layout.simple_list_item_multiple_choice, names));
        if (option.preselected != null) {
            // Runs after the adapter is set and checks each row whose account is in preselected.
            // For example, preselected [b] with accounts [a, b, c] checks only row 1, and
            // preselected accounts missing from the list are ignored.
            for (int i = 0; i < accounts.size(); i++) listView.setItemChecked(i, option.preselected.contains(accounts.get(i)));
        }
        findView(R.id.nim_contact_confirm).setOnClickListener(v -> confirm());
    }

    private void confirm() {
        ArrayList<String> picked = new ArrayList<>();
        SparseBooleanArray checked = listView.getCheckedItemPositions();
        // Walks the known rows rather than the sparse array, so picked keeps the list order.
        for (int i = 0; i < accounts.size(); i++) if (checked.get(i)) picked.add(accounts.get(i));
        // When allowSelectEmpty is false, confirming with nothing checked shows a toast and leaves
        // the screen open.
        if (picked.isEmpty() && !option.allowSelectEmpty) {
            ToastHelper.showToast(this, "请选择联系人");
        } else if (picked.size() > option.maxSelectNum) {
            ToastHelper.showToast(this, "最多选择" + option.maxSelectNum + "人");
        } else {
            // When empty selection is allowed, the list returned with RESULT_OK may be empty.
            setResult(RESULT_OK, new Intent().putStringArrayListExtra(RESULT_DATA, picked));
            finish();
        }
    }
}
