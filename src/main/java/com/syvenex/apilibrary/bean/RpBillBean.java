/*
 * Carries a list of trade rows and a list of totals, both typed as nested static classes that need
 * no outer instance. Both lists and every field are public, so callers can read or replace them
 * directly as well as through the accessors. The setters store the list reference they are given,
 * so later changes the caller makes to that list show through here. Nothing fills either list by
 * default, so both start as null rather than empty.
 */
package com.syvenex.apilibrary.bean;

import java.util.List;

public class RpBillBean {


    /**
     * Starts null, not empty, so looping over it without a null check throws NullPointerException.
     */
    public List<RowsDTO> rows;
    public List<TotalStatisticsDTO> totalStatistics;

    public List<RowsDTO> getRows() {
        return rows;
    }

    public void setRows(List<RowsDTO> rows) {
        this.rows = rows;
    }

    public List<TotalStatisticsDTO> getTotalStatistics() {
        return totalStatistics;
    }

    public void setTotalStatistics(List<TotalStatisticsDTO> totalStatistics) {
        this.totalStatistics = totalStatistics;
    }

    /**
     * One row per trade record. Every field except amount is a String, so dates, status, direction
     * and type arrive as raw text, and any parsing or comparison is left to the caller.
     */
    public static class RowsDTO {

        public String tradeRecordId;
        public String completeDateTime;
        public String summary;
        /**
         * The only numeric field of a row. It is a double, so it keeps fractions that the int
         * figures in TotalStatisticsDTO cannot: 12.5 stays 12.5 here.
         */
        public double amount;
        public String serialNumber;
        public String orderStatus;
        public String direction;
        public String currency;
        public String requestId;
        /**
         * Both date-time fields are plain text; ordering rows by them needs parsing, because
         * string order matches time order only for a fixed, zero-padded format.
         */
        public String createDateTime;
        public String tradeType;

        public String getTradeRecordId() {
            return tradeRecordId;
        }

        public void setTradeRecordId(String tradeRecordId) {
            this.tradeRecordId = tradeRecordId;
        }

        public String getCompleteDateTime() {
            return completeDateTime;
        }

        public void setCompleteDateTime(String completeDateTime) {
            this.completeDateTime = completeDateTime;
        }

        public String getSummary() {
            return summary;
        }

        public void setSummary(String summary) {
            this.summary = summary;
        }

        public double getAmount() {
            return amount;
        }

        public void setAmount(double amount) {
            this.amount = amount;
        }

        public String getSerialNumber() {
            return serialNumber;
        }

        public void setSerialNumber(String serialNumber) {
            this.serialNumber = serialNumber;
        }

        public String getOrderStatus() {
            return orderStatus;
        }

        public void setOrderStatus(String orderStatus) {
            this.orderStatus = orderStatus;
        }

        public String getDirection() {
            return direction;
        }

        public void setDirection(String direction) {
            this.direction = direction;
        }

        public String getCurrency() {
            return currency;
        }

        public void setCurrency(String currency) {
            this.currency = currency;
        }

        public String getRequestId() {
            return requestId;
        }

        public void setRequestId(String requestId) {
            this.requestId = requestId;
        }

        public String getCreateDateTime() {
            return createDateTime;
        }

        public void setCreateDateTime(String createDateTime) {
            this.createDateTime = createDateTime;
        }

        public String getTradeType() {
            return tradeType;
        }

        public void setTradeType(String tradeType) {
            this.tradeType = tradeType;
        }
    }

    /**
     * Summary figures stored under a direction string. The amounts and the count are all int, so a
     * fractional sum or average can't be held. This class does not check that min <= average <=
     * max, or that the sum agrees with the count.
     */
    public static class TotalStatisticsDTO {

        /**
         * Stored, not computed: nothing here derives it from sumAmount and count. For example, a
         * sum of 10 over a count of 4 reads as whatever value was set, and never 2.5, since the
         * field is an int.
         */
        public int averageAmount;
        public int count;
        public String direction;
        public int maxAmount;
        public int minAmount;
        public int sumAmount;

        public int getAverageAmount() {
            return averageAmount;
        }

        public void setAverageAmount(int averageAmount) {
            this.averageAmount = averageAmount;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public String getDirection() {
            return direction;
        }

        public void setDirection(String direction) {
            this.direction = direction;
        }

        public int getMaxAmount() {
            return maxAmount;
        }

        public void setMaxAmount(int maxAmount) {
            this.maxAmount = maxAmount;
        }

        public int getMinAmount() {
            return minAmount;
        }

        public void setMinAmount(int minAmount) {
            this.minAmount = minAmount;
        }

        public int getSumAmount() {
            return sumAmount;
        }

        public void setSumAmount(int sumAmount) {
            this.sumAmount = sumAmount;
        }
    }
}
