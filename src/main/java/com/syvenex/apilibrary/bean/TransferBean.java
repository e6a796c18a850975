/*
 * Extends BaseBean with flat fields for a transfer record: ids, two double amounts, wallet ids,
 * text timestamps and status strings. Several fields are typed Object, so they accept any value,
 * and callers must test the type and cast before use. The two doubles, amount and money, sit side
 * by side, and nothing here relates one to the other. All fields are public, so the accessors are
 * a convenience rather than a guard.
 */
package com.syvenex.apilibrary.bean;

public class TransferBean extends BaseBean {


    public String accid;
    /**
     * A double, so binary rounding applies: 0.1 + 0.2 gives 0.30000000000000004, and exact
     * equality checks on sums can fail.
     */
    public double amount;
    public String createDateTime;
    /**
     * Declared Object rather than String, as are merchantId, requestId, serialNumber, token and
     * userId. Reading one as text needs an instanceof check or toString, and the value may be
     * null.
     */
    public Object currency;
    public String headImage;
    public String hmac;
    /**
     * A primitive int, so an id that was never set reads as 0.
     */
    public int id;
    public Object merchantId;
    public double money;
    public String orderStatus;
    /**
     * Both date-time fields are raw text; comparing them needs parsing unless their format is
     * fixed and zero-padded.
     */
    public String receiptDateTime;
    public Object requestId;
    public Object serialNumber;
    /**
     * status and orderStatus are two separate strings that this class never reconciles.
     */
    public String status;
    public String targetWalletId;
    public Object token;
    public Object userId;
    public String username;
    public String walletId;

    public String getAccid() {
        return accid;
    }

    public double getAmount() {
        return amount;
    }

    public String getCreateDateTime() {
        return createDateTime;
    }

    public Object getCurrency() {
        return currency;
    }

    public String getHeadImage() {
        return headImage;
    }

    public String getHmac() {
        return hmac;
    }

    public int getId() {
        return id;
    }

    public Object getMerchantId() {
        return merchantId;
    }

    public double getMoney() {
        return money;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public String getReceiptDateTime() {
        return receiptDateTime;
    }

    public Object getRequestId() {
        return requestId;
    }

    public Object getSerialNumber() {
        return serialNumber;
    }

    public String getStatus() {
        return status;
    }

    public String getTargetWalletId() {
        return targetWalletId;
    }

    public Object getToken() {
        return token;
    }

    public Object getUserId() {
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

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setCreateDateTime(String createDateTime) {
        this.createDateTime = createDateTime;
    }

    public void setCurrency(Object currency) {
        this.currency = currency;
    }

    public void setHeadImage(String headImage) {
        this.headImage = headImage;
    }

    public void setHmac(String hmac) {
        this.hmac = hmac;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMerchantId(Object merchantId) {
        this.merchantId = merchantId;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setReceiptDateTime(String receiptDateTime) {
        this.receiptDateTime = receiptDateTime;
    }

    public void setRequestId(Object requestId) {
        this.requestId = requestId;
    }

    public void setSerialNumber(Object serialNumber) {
        this.serialNumber = serialNumber;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTargetWalletId(String targetWalletId) {
        this.targetWalletId = targetWalletId;
    }

    public void setToken(Object token) {
        this.token = token;
    }

    public void setUserId(Object userId) {
        this.userId = userId;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setWalletId(String walletId) {
        this.walletId = walletId;
    }
}
