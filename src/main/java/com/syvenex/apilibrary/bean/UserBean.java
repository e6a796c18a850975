/*
 * Extends BaseBean with one user's profile: string ids, alias, mobile, image and wallet id, plus
 * int settings for search, notification, mute, check and theme. Each public field has a matching
 * getter and setter that do nothing but read or assign it. UserInfo holds one of these in its
 * userInfo field.
 */
package com.syvenex.apilibrary.bean;

public class UserBean  extends BaseBean{


    public String accid;
    public String aesId;
    public String alias;
    /**
     * The search, notify, mute and check settings are int, not boolean. This class accepts any int
     * and leaves the meaning of each value to callers, and a new instance reads 0 for all of them.
     */
    public int appSearch;
    public String headImage;
    public int identitySearch;
    public String mobile;
    public int msgNotify;
    public int mute;
    public int needCheck;
    public int phoneSearch;
    public int shakeNotify;
    public int soundNotify;
    public int themeId;
    public String uniqueId;
    /**
     * An int, while accid, aesId and uniqueId are Strings, so comparing it with those fields needs
     * converting one side.
     */
    public int userId;
    public String username;
    /**
     * Plain text holding only the wallet id; no wallet object is attached here.
     */
    public String walletId;

    public String getAccid() {
        return accid;
    }

    public String getAesId() {
        return aesId;
    }

    public String getAlias() {
        return alias;
    }

    public int getAppSearch() {
        return appSearch;
    }

    public String getHeadImage() {
        return headImage;
    }

    public int getIdentitySearch() {
        return identitySearch;
    }

    public String getMobile() {
        return mobile;
    }

    public int getMsgNotify() {
        return msgNotify;
    }

    public int getMute() {
        return mute;
    }

    public int getNeedCheck() {
        return needCheck;
    }

    public int getPhoneSearch() {
        return phoneSearch;
    }

    public int getShakeNotify() {
        return shakeNotify;
    }

    public int getSoundNotify() {
        return soundNotify;
    }

    public int getThemeId() {
        return themeId;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public int getUserId() {
        return userId;
    }

    public String getUsername() {
        return username;
    }

    public String getWalletId() {
        return walletId;
    }

    public void setAccid(String accid) {
        this.accid = accid;
    }

    public void setAesId(String aesId) {
        this.aesId = aesId;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setAppSearch(int appSearch) {
        this.appSearch = appSearch;
    }

    public void setHeadImage(String headImage) {
        this.headImage = headImage;
    }

    public void setIdentitySearch(int identitySearch) {
        this.identitySearch = identitySearch;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setMsgNotify(int msgNotify) {
        this.msgNotify = msgNotify;
    }

    public void setMute(int mute) {
        this.mute = mute;
    }

    public void setNeedCheck(int needCheck) {
        this.needCheck = needCheck;
    }

    public void setPhoneSearch(int phoneSearch) {
        this.phoneSearch = phoneSearch;
    }

    public void setShakeNotify(int shakeNotify) {
        this.shakeNotify = shakeNotify;
    }

    public void setSoundNotify(int soundNotify) {
        this.soundNotify = soundNotify;
    }

    public void setThemeId(int themeId) {
        this.themeId = themeId;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setWalletId(String walletId) {
        this.walletId = walletId;
    }
}
