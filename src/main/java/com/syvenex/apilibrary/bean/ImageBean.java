/*
 * One tile of the publish image grid. Check iconId first, because the add tile has an icon and no
 * image.
 */
package com.syvenex.apilibrary.bean;

/** A publish image tile: a resource icon (iconId > 0, the add tile) or an image path/url. */
public class ImageBean extends BaseBean {
    public int iconId;
    public String image;

    public int getIconId() { return iconId; }
    public String getImage() { return image; }
}
