/*
 * Home carousel entry: a type number and an image, which getXBannerUrl returns unchanged.
 */
package com.syvenex.legou.bean;

/** 首页轮播图 */
public class HomeBannerItem {
    public int carouselType;
    public String image;

    public int getCarouselType() {
        return carouselType;
    }

    public String getXBannerUrl() {
        return image;
    }
}
