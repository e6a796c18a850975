/*
 * Holds one direction string together with a total amount as an int and a total count as a String,
 * so the count needs parsing while the amount is already numeric.
 */
package com.syvenex.apilibrary.bean;

public class StatisticsBean {

    public String direction;
    public int totalAmount;
    public String totalCount;

    public String getDirection() {
        return direction;
    }

    public int getTotalAmount() {
        return totalAmount;
    }

    public String getTotalCount() {
        return totalCount;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public void setTotalAmount(int totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setTotalCount(String totalCount) {
        this.totalCount = totalCount;
    }
}
