/*
 * Gathers the static entry points the rest of the app calls: opening P2P or team sessions,
 * launching the contact selector for a result, and looking up users and teams. Session screens get
 * their input actions from a replaceable factory. By default that factory returns an empty list,
 * so a session screen shows no action buttons.
 */
package com.netease.nim.uikit.api;

import android.app.Activity;
import android.content.Context;

import com.netease.nim.uikit.business.contact.selector.activity.ContactSelectActivity;
import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nim.uikit.business.session.activity.MessageActivity;
import com.netease.nim.uikit.impl.cache.TeamDataCache;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.ArrayList;
import java.util.List;

/** Entry points of the UIKit fork: sessions, contact selector, user and team lookups. */
public class NimUIKit {
    /** Makes a fresh list of input actions for a session screen of the given type. */
    public interface ActionsFactory {
        /**
         * Called once each time a session screen is created, and the screen binds the returned
         * actions to itself, so return new instances on every call rather than shared ones.
         */
        List<BaseAction> create(SessionTypeEnum sessionType);
    }

    public static class UserInfoProvider {
        public NimUserInfo getUserInfo(String account) {
            // Asks the SDK's UserService on every call; nothing is cached here.
            return NIMClient.getService(UserService.class).getUserInfo(account);
        }
    }

    private static final UserInfoProvider userInfoProvider = new UserInfoProvider();
    private static ActionsFactory actionsFactory = type -> new ArrayList<>();

    public static void setActionsFactory(ActionsFactory factory) {
        // Affects only screens created afterwards; screens already open keep the actions they were
        // given.
        actionsFactory = factory;
    }

    public static List<BaseAction> createActions(SessionTypeEnum sessionType) {
        return actionsFactory.create(sessionType);
    }

    public static UserInfoProvider getUserInfoProvider() {
        return userInfoProvider;
    }

    public static TeamDataCache getTeamProvider() {
        // Returns the shared TeamDataCache instance, not a new provider.
        return TeamDataCache.getInstance();
    }

    public static void startP2PSession(Context context, String account) {
        MessageActivity.start(context, account, SessionTypeEnum.P2P);
    }

    public static void startTeamSession(Context context, String tid) {
        MessageActivity.start(context, tid, SessionTypeEnum.Team);
    }

    public static void startContactSelector(Activity activity, ContactSelectActivity.Option option, int requestCode) {
        // The chosen accounts come back in the caller's onActivityResult under
        // ContactSelectActivity.RESULT_DATA, with the requestCode passed here.
        ContactSelectActivity.startActivityForResult(activity, option, requestCode);
    }
}
