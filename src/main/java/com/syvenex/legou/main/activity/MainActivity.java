/*
 * Hosts the main screen: one bottom tab for each MainTab value, each backed by a fragment that is
 * created on first use inside main_container. selectTab swaps the tab icons, hides every existing
 * fragment, and shows or creates the chosen one, all in a single transaction. On create the
 * activity also fetches the user profile and saves it to SessionManager and ApiPreferences. It
 * watches online status too, so a kick-out sends the user back to login. Tab fragments such as the
 * session list put counts on their tab through updateReminder.
 */
package com.syvenex.legou.main.activity;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.netease.nim.uikit.common.activity.UI;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.syvenex.apilibrary.bean.BaseResponseData;
import com.syvenex.apilibrary.bean.UserInfo;
import com.syvenex.apilibrary.config.preference.ApiPreferences;
import com.syvenex.apilibrary.http.HttpClient;
import com.syvenex.apilibrary.http.HttpInterface;
import com.syvenex.legou.R;
import com.syvenex.legou.login.LoginActivity;
import com.syvenex.legou.main.model.MainTab;

import p.a.y.e.a.s.e.net.SessionManager;

/** 主界面：MainTab 构成底部标签栏，每个标签一个 fragment */
public class MainActivity extends UI implements HttpInterface {

    /**
     * Both arrays are indexed by MainTab.tabIndex, so every tabIndex must be unique and lie
     * between 0 and values().length - 1.
     */
    public final Fragment[] fragments = new Fragment[MainTab.values().length];
    public final TextView[] tabViews = new TextView[MainTab.values().length];

    // 被其他端踢下线：回到登录界面并提示
    public final Observer<StatusCode> onlineStatusObserver = code -> {
        if (code == StatusCode.KICKOUT) {
            // Opens login and closes this screen when the account is kicked out; every other
            // status code is ignored.
            LoginActivity.startWithFlags(this, true, false);
            finish();
        }
    };

    public static void launchActivity(Context context, Intent extras) {
        Intent intent = new Intent(context, MainActivity.class);
        if (extras != null) {
            intent.putExtras(extras);
        }
        // NEW_TASK together with CLEAR_TASK leaves this as the only activity in the task, so Back
        // does not return to earlier screens.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_activity_main);
        LinearLayout tabBar = findView(R.id.tab_bar);
        for (MainTab tab : MainTab.values()) {
            TextView view = new TextView(this);
            view.setText(tab.resId);
            view.setGravity(Gravity.CENTER);
            view.setOnClickListener(v -> selectTab(tab.tabIndex));
            // A width of zero with weight 1 gives every tab an equal share of the bar.
            tabBar.addView(view, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            tabViews[tab.tabIndex] = view;
        }
        // This must run after the loop, because selectTab reads tabViews. The shopping tab is
        // shown first.
        selectTab(MainTab.SHOPPING.tabIndex);
        HttpClient.getuserInfo(this, 1);
        // The observer is registered here and unregistered in onDestroy with the same instance;
        // the two calls must stay paired.
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(onlineStatusObserver, true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(onlineStatusObserver, false);
    }

    public void selectTab(int index) {
        MainTab selected = MainTab.fromTabIndex(index);
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        for (MainTab tab : MainTab.values()) {
            // The icon goes in the top drawable slot, and only the selected tab gets checkedIcon.
            tabViews[tab.tabIndex].setCompoundDrawablesWithIntrinsicBounds(0, tab == selected ? tab.checkedIcon : tab.unCheckedIcon, 0, 0);
            if (fragments[tab.tabIndex] != null) {
                transaction.hide(fragments[tab.tabIndex]);
            }
        }
        // A fragment is created only the first time its tab is selected and is kept afterwards.
        // Later selections just show it again, so its view state survives tab switches.
        if (fragments[index] == null) {
            Bundle args = new Bundle();
            // MainTabFragment reads this "tab" argument to choose which layout to inflate.
            args.putInt("tab", index);
            fragments[index] = Fragment.instantiate(this, selected.clazz.getName(), args);
            transaction.add(R.id.main_container, fragments[index]);
        } else {
            transaction.show(fragments[index]);
        }
        // Committing with state loss allowed means the switch still happens after the activity has
        // saved its state.
        transaction.commitAllowingStateLoss();
    }

    // 标签上的提醒数（如未读消息数），按 reminderId 找标签
    public void updateReminder(int reminderId, int count) {
        MainTab tab = MainTab.fromReminderId(reminderId);
        // A count of 3 gives "label(3)"; a count of 0 or less restores the plain label.
        tabViews[tab.tabIndex].setText(getString(tab.resId) + (count > 0 ? "(" + count + ")" : ""));
    }

    @Override
    public void onSuccess(int requestType, BaseResponseData data) {
        // getuserInfo is the only request this activity makes, so requestType is not checked.
        UserInfo info = JSON.parseObject(JSON.toJSONString(data.getData()), UserInfo.class);
        SessionManager.saveUser(info.userInfo);
        // The numeric userId is turned into a string by concatenating it with "" before it is
        // saved.
        ApiPreferences.saveUserId(info.userInfo.userId + "");
    }

    @Override
    public void onFailure(int requestType, String message) {
    }

    @Override
    public void onComplete() {
    }
}
