/*
 * Profile tab: shows the current user's name and avatar from SessionManager, and opens screens for
 * bank cards, red-packet history, account switching, friend requests and help. The inflated view
 * is kept in root so refresh can update it on resume and whenever the tab becomes visible again.
 * MainActivity switches tabs by hiding and showing fragments, which does not call onResume.
 */
package com.syvenex.legou.main.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.syvenex.legou.R;
import com.syvenex.legou.main.activity.ChangeUserActivity;
import com.syvenex.legou.main.activity.FriendApplyActivity;
import com.syvenex.legou.main.activity.HelpActivity;
import com.syvenex.legou.user.RevRpActivity;
import com.syvenex.legou.user.wallet.MyBankCardListActivity;

import p.a.y.e.a.s.e.net.ImageLoader;
import p.a.y.e.a.s.e.net.SessionManager;

/** 我的：头像昵称与各入口 */
public class MineHomeFragment extends MainTabFragment {

    public View root;

    @Override
    public void onInit(View view) {
        root = view;
        view.findViewById(R.id.tv_bank_card).setOnClickListener(v -> open(MyBankCardListActivity.class));
        // The same screen opens with "INCREASE" for received red packets and "DECREASE" for sent
        // ones.
        view.findViewById(R.id.tv_rp_received).setOnClickListener(v -> RevRpActivity.start(getActivity(), "INCREASE"));
        view.findViewById(R.id.tv_rp_sent).setOnClickListener(v -> RevRpActivity.start(getActivity(), "DECREASE"));
        view.findViewById(R.id.tv_change_user).setOnClickListener(v -> open(ChangeUserActivity.class));
        view.findViewById(R.id.tv_friend_apply).setOnClickListener(v -> open(FriendApplyActivity.class));
        view.findViewById(R.id.tv_help).setOnClickListener(v -> open(HelpActivity.class));
    }

    public void open(Class<?> clazz) {
        startActivity(new Intent(getActivity(), clazz));
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // This catches returning to the tab, because MainActivity shows the kept fragment again
        // instead of replacing it.
        if (!hidden) {
            refresh();
        }
    }

    // 显示时刷新用户名和头像
    public void refresh() {
        ((TextView) root.findViewById(R.id.tv_name)).setText(SessionManager.getInstance().getUsername());
        ImageLoader.with(getActivity()).load(SessionManager.getInstance().getHeadImage()).into(root.findViewById(R.id.iv_avatar));
    }
}
