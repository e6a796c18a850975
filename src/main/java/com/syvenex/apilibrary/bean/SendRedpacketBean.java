/*
 * Holds the top-level fields of a send operation as Strings plus an int code, and nests an
 * ObjectDTO with order details. The top-level amount and packetCount are text, while
 * ObjectDTO.amount is an int. So the same figure can appear in two forms, and this class never
 * compares or syncs them. Every field is public, and the accessors add no checks.
 */
package com.syvenex.apilibrary.bean;

public class SendRedpacketBean {


    /**
     * Text, not a number: a value such as "10.50" is kept as written, and any numeric use needs
     * parsing by the caller.
     */
    public String amount;
    /**
     * Zero until set, the same as a received zero.
     */
    public int businessCode;
    public String groupId;
    public String msg;
    public ObjectDTO object;
    /**
     * Also text, so a count like "3" must be parsed before any arithmetic. Empty or non-digit text
     * is not rejected here.
     */
    public String packetCount;
    public String packetType;

    public String getAmount() {
        return amount;
    }

    public int getBusinessCode() {
        return businessCode;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getMsg() {
        return msg;
    }

    public ObjectDTO getObject() {
        return object;
    }

    public String getPacketCount() {
        return packetCount;
    }

    public String getPacketType() {
        return packetType;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setBusinessCode(int businessCode) {
        this.businessCode = businessCode;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setObject(ObjectDTO object) {
        this.object = object;
    }

    public void setPacketCount(String packetCount) {
        this.packetCount = packetCount;
    }

    public void setPacketType(String packetType) {
        this.packetType = packetType;
    }

    /**
     * Nested static data class for order details. It needs no SendRedpacketBean instance, and the
     * outer bean holds null here until setObject or a direct field write fills it.
     */
    public static class ObjectDTO {

        /**
         * An int, unlike the outer String amount, so only whole values fit; a text amount like
         * "10.50" above has no exact counterpart here.
         */
        public int amount;
        public String createDateTime;
        public String currency;
        public String hmac;
        public String merchantId;
        public String orderStatus;
        public String requestId;
        public String serialNumber;
        public String status;
        public String token;
        public String walletId;

        public int getAmount() {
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

        public void setAmount(int amount) {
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
}
