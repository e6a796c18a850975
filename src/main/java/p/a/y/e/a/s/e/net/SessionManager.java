/*
 * Keeps each session value under its own key in one private preferences file named session, plus a
 * JSON array of AccountInfo under accounts. Every change reads that array, edits it and rewrites
 * it whole. Each call fetches preferences afresh, so DemoCache must already hold a context.
 */
package p.a.y.e.a.s.e.net;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.netease.nim.uikit.DemoCache;
import com.syvenex.apilibrary.bean.UserBean;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/**
 * The logged-in session (account, tokens, user) and the list of accounts logged in on this device,
 * kept in SharedPreferences. saveToken, the last of a login's saves, files the account in the list.
 */
public class SessionManager {
    public static final SessionManager INSTANCE = new SessionManager();

    public static SessionManager getInstance() {
        return INSTANCE;
    }

    public static SharedPreferences prefs() {
        return DemoCache.getContext().getSharedPreferences("session", Context.MODE_PRIVATE);
    }

    public static String getAccount() {
        return prefs().getString("account", null);
    }

    public static void saveAccount(String account) {
        prefs().edit().putString("account", account).apply();
    }

    public static void saveImToken(String imToken) {
        prefs().edit().putString("imToken", imToken).apply();
    }

    public static void saveToken(String token) {
        prefs().edit().putString("token", token).apply();
        // imToken is read back rather than passed in, so saveImToken must run before saveToken for
        // the entry to get the new value. Because apply updates the in-memory preferences at once,
        // this read sees it.
        String imToken = prefs().getString("imToken", null);
        updateAccount(getAccount(), info -> {
            info.imToken = imToken;
            info.token = token;
        });
    }

    public static UserBean getUser() {
        String json = prefs().getString("user", null);
        // Returns null when no user is saved. Otherwise each call parses a new object, so edits to
        // it are lost unless saveUser is called.
        return json == null ? null : JSON.parseObject(json, UserBean.class);
    }

    /** Keeps the user's profile; the matching stored account takes its name and avatar. */
    public static void saveUser(UserBean user) {
        prefs().edit().putString("user", JSON.toJSONString(user)).apply();
        // The entry is looked up by the user's accid. It merges with the entry saveToken filed
        // only when accid equals the saved account.
        updateAccount(user.getAccid(), info -> {
            info.nickname = user.getUsername();
            info.avatar = user.getHeadImage();
        });
    }

    /** Forgets the current session (account, tokens, user); the account list stays. */
    public static void clearSession() {
        prefs().edit().remove("account").remove("imToken").remove("token").remove("user").apply();
    }

    public static List<AccountInfo> getAccounts() {
        String json = prefs().getString("accounts", null);
        // Returns an empty list when nothing is stored. Each call parses anew, so callers must
        // write changes back, as removeAccount and updateAccount do.
        return json == null ? new ArrayList<>() : JSON.parseArray(json, AccountInfo.class);
    }

    public static void removeAccount(String account) {
        List<AccountInfo> list = getAccounts();
        list.removeIf(info -> info.account.equals(account));
        prefs().edit().putString("accounts", JSON.toJSONString(list)).apply();
    }

    /** Applies edit to the account's stored entry, adding the entry if there is none. */
    public static void updateAccount(String account, Consumer<AccountInfo> edit) {
        List<AccountInfo> list = getAccounts();
        AccountInfo info = null;
        // The loop never breaks, so when duplicates exist the last matching entry is the one
        // edited.
        for (AccountInfo stored : list) {
            if (stored.account.equals(account)) {
                info = stored;
            }
        }
        // For example, if the list holds [a], updateAccount("b", e) appends a new entry b and
        // applies e to it, leaving [a, b].
        if (info == null) {
            info = new AccountInfo();
            info.account = account;
            list.add(info);
        }
        edit.accept(info);
        prefs().edit().putString("accounts", JSON.toJSONString(list)).apply();
    }

    /**
     * This getter and getUsername re-read the saved user on every call and give null when none is
     * saved.
     */
    public String getHeadImage() {
        UserBean user = getUser();
        return user == null ? null : user.getHeadImage();
    }

    public String getUsername() {
        UserBean user = getUser();
        return user == null ? null : user.getUsername();
    }
}
