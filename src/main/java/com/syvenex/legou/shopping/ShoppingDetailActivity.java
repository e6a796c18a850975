/*
 * Shows one product. start passes the product id as an intent extra, and onCreate sets up the
 * toolbar and asks the backend for that product with request type 1. onSuccess then fills the
 * title, price, original price and image from the reply. A failure only shows the server message
 * as a toast, and the views keep their layout defaults.
 */
package com.syvenex.legou.shopping;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.netease.nim.uikit.api.wrapper.NimToolBarOptions;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.activity.ToolBarOptions;
import com.netease.nim.uikit.common.activity.UI;
import com.syvenex.apilibrary.bean.BaseResponseData;
import com.syvenex.apilibrary.http.HttpClient;
import com.syvenex.apilibrary.http.HttpInterface;
import com.syvenex.legou.R;
import com.syvenex.legou.adapter.ShopListMainAdapter;
import com.syvenex.legou.bean.ShopListBean;

import p.a.y.e.a.s.e.net.ImageLoader;

/** 商品详情 */
public class ShoppingDetailActivity extends UI implements HttpInterface {

    /**
     * Callers pass only the id, and the key "id" must match the one read in onCreate. A missing
     * extra reads as 0 there, and 0 is still sent to the backend.
     */
    public static void start(Context context, int id) {
        Intent intent = new Intent(context, ShoppingDetailActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_activity_shopping_detail);
        ToolBarOptions options = new NimToolBarOptions();
        options.titleString = "商品详情";
        setToolBar(R.id.toolbar, options);
        HttpClient.getProductDetail(getIntent().getIntExtra("id", 0), this, 1);
    }

    @Override
    public void onSuccess(int requestType, BaseResponseData data) {
        // data.getData() is written back to JSON text and parsed again as ShopListBean, which maps
        // the untyped reply onto the bean's fields. Both prices go through the same builder as the
        // shop list, so the text matches the list cells.
        ShopListBean bean = JSON.parseObject(JSON.toJSONString(data.getData()), ShopListBean.class);
        ((TextView) findView(R.id.titleView)).setText(bean.getStoreName());
        ((TextView) findView(R.id.priceTextView)).setText(ShopListMainAdapter.buildPriceText(bean.getPrice()));
        ((TextView) findView(R.id.oldPriceTextView)).setText(ShopListMainAdapter.buildPriceText(bean.getOtPrice()));
        ImageLoader.with(this).load(bean.getImage()).into(findView(R.id.imageView));
    }

    @Override
    public void onFailure(int requestType, String message) {
        // Nothing is retried, and the screen stays as laid out until the user leaves.
        ToastHelper.showToast(this, message);
    }

    @Override
    public void onComplete() {
    }
}
