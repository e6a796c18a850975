/*
 * Image view for avatars that shows a default picture first and then loads a URL over it when one
 * is given.
 */
package com.netease.nim.uikit.common.ui.imageview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.netease.nim.uikit.R;

import p.a.y.e.a.s.e.net.ImageLoader;

/** Avatar view: a URL (default picture when empty) or a resource. */
public class HeadImageView extends ImageView {
    public HeadImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAvatar(String url) {
        loadImgForUrl(url);
    }

    public void loadImgForUrl(String url) {
        // The default is set before loading, so a reused view does not keep showing the previous
        // image while the new one loads, and an empty URL leaves the default in place.
        setImageResource(R.drawable.nim_avatar_default);
        if (!TextUtils.isEmpty(url)) ImageLoader.with(getContext()).load(url).into(this);
    }

    public void loadImgForId(int resId) {
        setImageResource(resId);
    }
}
