/*
 * Keeps the red-packet auth token and the enabled flag in static fields shared across the app.
 * init turns the feature on and registers observers: logging in triggers a token fetch, and
 * updates to the current user's info are routed to cacheSelfInfo. The token arrives asynchronously
 * through requestAuthToken's callback, so getAuthToken can return null or empty until that
 * callback has stored a result. sendRedPacket opens the group or single send screen only when
 * isAvailable holds.
 */
package com.syvenex.legou.redpacket;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.netease.nim.uikit.DemoCache;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.redpacket.RedPacketService;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.uinfo.UserServiceObserve;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.List;

/**
 * 红包client封装
 */
public class NIMRedPacketClient {

    public static String authToken;

    public static boolean enabled;

    /**
     * Starts a request only when the cached token is empty; it returns whatever is cached right
     * now, not the token being fetched.
     */
    public static String getAuthToken() {
        if (TextUtils.isEmpty(authToken)) {
            requestAuthToken();
        }
        return authToken;
    }

    public static String saveAuthToken(String authToken) {
        NIMRedPacketClient.authToken = authToken;
        return authToken;
    }

    public static void clearAuthToken() {
        authToken = null;
    }

    public static void requestAuthToken() {
        NIMClient.getService(RedPacketService.class).getRedPacketAuthToken().setCallback(new RequestCallbackWrapper<String>() {
            @Override
            public void onResult(int code, String result, Throwable exception) {
                // Code 200 caches the token and 515 shows an "unavailable" toast; any other code
                // leaves the cache unchanged and shows nothing.
                if (code == 200) {
                    NIMRedPacketClient.saveAuthToken(result);
                } else if (code == 515) {
                    ToastHelper.showToast(DemoCache.getContext(), "红包功能不可用");
                }

            }
        });
    }

    public static void init(Context context) {
        enabled = true;
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(onlineStatusObserver, true);
        NIMClient.getService(UserServiceObserve.class).observeUserInfoUpdate(userInfoObserver, true);
        RpOpenedMessageFilter.registerObservers();
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static boolean isAvailable() {
        // Needs both init to have run and the UI kit to hold user info for the current account; if
        // either is missing, sendRedPacket does nothing.
        return enabled && NimUIKit.getUserInfoProvider().getUserInfo(DemoCache.getAccount()) != null;
    }

    public static Observer<StatusCode> onlineStatusObserver = new Observer<StatusCode>() {
        @Override
        public void onEvent(StatusCode statusCode) {
            // Every status other than LOGINED is ignored; on login a token request goes out only
            // if none is cached.
            if (statusCode == StatusCode.LOGINED) {
                NIMRedPacketClient.getAuthToken();
            }

        }
    };
    public static Observer<List<NimUserInfo>> userInfoObserver = new Observer<List<NimUserInfo>>() {
        @Override
        public void onEvent(List<NimUserInfo> nimUserInfos) {
            // Stops at the first entry whose account matches the current one; a list without it
            // changes nothing.
            for (NimUserInfo info : nimUserInfos) {
                if (info.getAccount().equals(DemoCache.getAccount())) {
                    NIMRedPacketClient.cacheSelfInfo(info);
                    break;
                }
            }

        }
    };

    /**
     * Returns its argument unchanged and stores nothing.
     */
    public static NimUserInfo cacheSelfInfo(NimUserInfo userInfo) {
        return userInfo;
    }

    public static void sendRedPacket(Activity activity, SessionTypeEnum sessionTypeEnum, String sessionId, int requestCode) {
        if (isAvailable()) {
            // Team sessions open the group screen with an empty string as its third argument;
            // every other session type opens the one-to-one screen.
            if (sessionTypeEnum == SessionTypeEnum.Team) {
                Team team = NimUIKit.getTeamProvider().getTeamById(sessionId);
                int memberCount = 0;
                if (team != null) {
                    memberCount = team.getMemberCount();
                }

                SendGroupRedPacketActivity.start(activity, sessionId, "", requestCode);
            } else {
                SendSingleRedPacketActivity.start(activity, sessionId, requestCode);
            }
        }

    }
}
