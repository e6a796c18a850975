/*
 * Extends BaseBean with one order's amount as a long, plus eleven String fields holding ids,
 * timestamps, statuses, a token and an hmac value. It is the type UpayResponseBean holds in its
 * object field. The accessors only read and write the public fields, with no checks.
 */
package com.syvenex.apilibrary.bean;

public class UpayInfoBean extends BaseBean {

    /**
     * A long, wider than the int amount in SendRedpacketBean.ObjectDTO: values past 2147483647 fit
     * here but would not fit there.
     */
    public long amount;
    public String createDateTime;
    public String currency;
    public String hmac;
    public String merchantId;
    public String orderStatus;
    /**
     * The only field here that SendRedpacketBean.ObjectDTO lacks; the other field names match that
     * class.
     */
    public String paymentOrderId;
    public String requestId;
    public String serialNumber;
    /**
     * status and orderStatus are separate strings, and nothing here keeps them in agreement.
     */
    public String status;
    public String token;
    public String walletId;

    public long getAmount() {
        return amount;
    }

    public String getCreateDateTime() {
        return createDateTime;
    }

    public String getCurrency() {
        return currency;
    }

    public String getHmac() {
        return hmac;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public String getPaymentOrderId() {
        return paymentOrderId;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public String getStatus() {
        return status;
    }

    public String getToken() {
        return token;
    }

    public String getWalletId() {
        return walletId;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    public void setCreateDateTime(String createDateTime) {
        this.createDateTime = createDateTime;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setHmac(String hmac) {
        this.hmac = hmac;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setPaymentOrderId(String paymentOrderId) {
        this.paymentOrderId = paymentOrderId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setWalletId(String walletId) {
        this.walletId = walletId;
    }
}
