/*
 * Shows the goods of one module. start hands over the module's carouselType and banner image url.
 * onCreate draws the banner from that url and requests up to 20 goods of that type in a single
 * call. A BaseQuickAdapter binds each ShopListBean to a grid cell with the same price text as the
 * home list, and tapping a cell opens ShoppingDetailActivity with that item's id. There is no
 * paging.
 */
package com.syvenex.legou.shopping;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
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

import org.jetbrains.annotations.NotNull;

import p.a.y.e.a.s.e.net.ImageLoader;

/** 某一模块（carouselType）的商品列表，顶部为该模块的轮播图 */
public class ShoppingListActivity extends UI implements HttpInterface {

    public BaseQuickAdapter<ShopListBean, BaseViewHolder> adapter;

    /**
     * Both extras are read back in onCreate under the same keys. When absent, carouselType reads
     * as 0 and url as null.
     */
    public static void start(Context context, int carouselType, String url) {
        Intent intent = new Intent(context, ShoppingListActivity.class);
        intent.putExtra("carouselType", carouselType);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_activity_shopping_list);
        ToolBarOptions options = new NimToolBarOptions();
        options.titleString = "商品列表";
        setToolBar(R.id.toolbar, options);
        ImageLoader.with(this).load(getIntent().getStringExtra("url")).into(findView(R.id.iv_banner));
        // Cells reuse the home list's goods-cell layout, so every view id set in convert must
        // exist in shopping_item_main_content.
        adapter = new BaseQuickAdapter<ShopListBean, BaseViewHolder>(R.layout.shopping_item_main_content) {
            @Override
            public void convert(@NotNull BaseViewHolder holder, ShopListBean item) {
                holder.setText(R.id.titleView, item.getStoreName());
                holder.setText(R.id.priceTextView, ShopListMainAdapter.buildPriceText(item.getPrice()));
                holder.setText(R.id.oldPriceTextView, ShopListMainAdapter.buildPriceText(item.getOtPrice()));
                ImageLoader.with(ShoppingListActivity.this).load(item.getImage()).into(holder.getView(R.id.imageView));
            }
        };
        // getItem(position) reads the adapter's current list, so the id always belongs to the item
        // shown at that position.
        adapter.setOnItemClickListener((a, view, position) -> ShoppingDetailActivity.start(this, adapter.getItem(position).getId()));
        RecyclerView recyclerView = findView(R.id.recycler_view);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setAdapter(adapter);
        // The first argument is null, so no category is passed. Page 1 with size 20 is the only
        // goods request this screen makes.
        HttpClient.getShoppingGoodList(null, getIntent().getIntExtra("carouselType", 0), 1, 20, this, 1);
    }

    @Override
    public void onSuccess(int requestType, BaseResponseData data) {
        // setList replaces what was shown instead of appending, so a later success shows only the
        // newest list.
        adapter.setList(JSON.parseArray(JSON.toJSONString(data.getData()), ShopListBean.class));
    }

    @Override
    public void onFailure(int requestType, String message) {
        ToastHelper.showToast(this, message);
    }

    @Override
    public void onComplete() {
    }
}
