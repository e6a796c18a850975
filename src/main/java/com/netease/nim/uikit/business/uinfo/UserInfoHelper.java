/*
 * Looks a user up by account in the UI kit's user info provider and returns the avatar or a
 * display name.
 */
package com.netease.nim.uikit.business.uinfo;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

public class UserInfoHelper {
    public static String getUserHead(String account) {
        NimUserInfo info = NimUIKit.getUserInfoProvider().getUserInfo(account);
        // Null when the provider knows no such user.
        return info == null ? null : info.getAvatar();
    }

    /** The nickname, or the account when there is none. */
    public static String getUserName(String account) {
        NimUserInfo info = NimUIKit.getUserInfoProvider().getUserInfo(account);
        // For example, a user whose name is empty gets the account string back.
        return info == null || info.getName() == null || info.getName().isEmpty() ? account : info.getName();
    }
}
