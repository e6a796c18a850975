/*
 * Product list item: id, name, image and two prices in public fields, with plain getters and no
 * validation; unset fields stay 0 or null.
 */
package com.syvenex.legou.bean;

/** 商品 */
public class ShopListBean {
    public int id;
    public String storeName;
    public String image;
    public double price;
    public double otPrice;

    public int getId() {
        return id;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getImage() {
        return image;
    }

    public double getPrice() {
        return price;
    }

    public double getOtPrice() {
        return otPrice;
    }
}
