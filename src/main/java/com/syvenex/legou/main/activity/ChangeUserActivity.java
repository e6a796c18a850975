/*
 * Account switcher over SessionManager's saved accounts. Outside edit mode, a row tap logs the IM
 * client in with that account's stored imToken; on success it makes that account's tokens current
 * and opens MainActivity. The edit toggle shows checkboxes, and pressing it again deletes every
 * ticked account and reloads the list. The checked set is the only record of ticks: rows read it
 * when bound and child clicks flip it.
 */
package com.syvenex.legou.main.activity;

import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.netease.nim.uikit.DemoCache;
import com.netease.nim.uikit.api.wrapper.NimToolBarOptions;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.activity.ToolBarOptions;
import com.netease.nim.uikit.common.activity.UI;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.syvenex.apilibrary.config.preference.ApiPreferences;
import com.syvenex.legou.R;
import com.syvenex.legou.adapter.ChangeUserAdapter;
import com.syvenex.legou.login.LoginActivity;

import org.jetbrains.annotations.NotNull;

import java.util.HashSet;
import java.util.Set;

import common.net.SessionCleaner;
import p.a.y.e.a.s.e.net.AccountInfo;
import p.a.y.e.a.s.e.net.SessionManager;

/** 切换账号：点其他账号以其保存的令牌登录；编辑模式下删除勾选的账号 */
public class ChangeUserActivity extends UI {

    public ChangeUserAdapter adapter;
    /**
     * Account ids of ticked rows; emptied after each delete.
     */
    public final Set<String> checked = new HashSet<>();
    public TextView editView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_activity_change_user);
        ToolBarOptions options = new NimToolBarOptions();
        options.titleString = "切换账号";
        setToolBar(R.id.toolbar, options);
        adapter = new ChangeUserAdapter(R.layout.app_item_change_user, SessionManager.getAccounts()) {
            @Override
            public void convert(@NotNull BaseViewHolder holder, AccountInfo item) {
                super.convert(holder, item);
                // a reused row shows its own account's tick, not the last one's
                ((CheckBox) holder.getView(R.id.cb_user)).setChecked(checked.contains(item.getAccount()));
            }
        };
        adapter.setOnItemClickListener((a, v, position) -> {
            // Ignored in edit mode so ticking a row can't switch accounts.
            if (!adapter.checkable) {
                switchTo(adapter.getItem(position));
            }
        });
        adapter.setOnItemChildClickListener((a, v, position) -> {
            String account = adapter.getItem(position).getAccount();
            // Toggles in one step: remove returns false when absent, so the first tap adds "a" and
            // the second removes it.
            if (!checked.remove(account)) {
                checked.add(account);
            }
        });
        RecyclerView recyclerView = findView(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        editView = findView(R.id.tv_edit);
        editView.setOnClickListener(v -> {
            // Deletion happens on the tap that leaves edit mode, before the mode flips.
            if (adapter.checkable) {
                for (String account : checked) {
                    SessionManager.removeAccount(account);
                }
                checked.clear();
                // Reloaded from SessionManager so removed accounts drop off the list.
                adapter.setList(SessionManager.getAccounts());
            }
            adapter.setCheckable(!adapter.checkable);
            // Shows the next tap's action: "删除" while editing, "编辑" otherwise.
            editView.setText(adapter.checkable ? "删除" : "编辑");
        });
        findView(R.id.btn_submit).setOnClickListener(v -> LoginActivity.startAddUser(this, true));
    }

    public void switchTo(AccountInfo info) {
        // Tapping the signed-in account does nothing.
        if (info.getAccount().equals(SessionManager.getAccount())) {
            return;
        }
        // Local session data is cleared and the IM client logged out before the new login starts.
        SessionCleaner.clear();
        NIMClient.getService(AuthService.class).logout();
        // The IM login uses imToken; token is the HTTP token, saved after success.
        NIMClient.getService(AuthService.class).login(new LoginInfo(info.account, info.imToken, LoginActivity.getAppKey(this)))
                .setCallback(new RequestCallback<LoginInfo>() {
                    @Override
                    public void onSuccess(LoginInfo param) {
                        // The stored tokens change only once the IM login succeeds.
                        DemoCache.setAccount(info.account);
                        ApiPreferences.saveHttpToken(info.token);
                        ApiPreferences.saveAccId(info.account);
                        SessionManager.saveAccount(info.account);
                        SessionManager.saveImToken(info.imToken);
                        SessionManager.saveToken(info.token);
                        MainActivity.launchActivity(ChangeUserActivity.this, null);
                        // Closed so it is not left behind the main screen.
                        finish();
                    }

                    @Override
                    public void onFailed(int code) {
                        // Both failure paths show the same toast and leave the list open.
                        ToastHelper.showToast(ChangeUserActivity.this, "登录失败");
                    }

                    @Override
                    public void onException(Throwable exception) {
                        ToastHelper.showToast(ChangeUserActivity.this, "登录失败");
                    }
                });
    }
}
