/*
 * Groups a UserBean, a WalletInfo, a VipInfo and an upay string on top of BaseBean; every part is
 * null until set.
 */
package com.syvenex.apilibrary.bean;

public class UserInfo extends BaseBean {


    /**
     * getUserInfo returns this UserBean, not a UserInfo, despite the shared name.
     */
    public UserBean userInfo;
    public WalletInfo wallet;
    public VipInfo vip;
    public String upay;

    public String getUpay() {
        return upay;
    }

    public void setUpay(String upay) {
        this.upay = upay;
    }

    public UserBean getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserBean userInfo) {
        this.userInfo = userInfo;
    }

    public WalletInfo getWallet() {
        return wallet;
    }

    public void setWallet(WalletInfo wallet) {
        this.wallet = wallet;
    }

    public VipInfo getVip() {
        return vip;
    }

    public void setVip(VipInfo vip) {
        this.vip = vip;
    }
}
