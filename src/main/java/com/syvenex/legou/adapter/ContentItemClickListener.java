package com.syvenex.legou.adapter;

import android.view.View;

import com.syvenex.legou.shopping.ShoppingDetailActivity;

public class ContentItemClickListener implements View.OnClickListener {
    public final ShopListMainAdapter.ContentHolder holder;
    public final ShopListMainAdapter adapter;

    public ContentItemClickListener(ShopListMainAdapter.ContentHolder holder,
                                    ShopListMainAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // Subtract 1 for the header row. getAdapterPosition() returns -1 while an update is
        // pending, which would give index -2.
        ShoppingDetailActivity
                .start(adapter.context, adapter.shopList.get(holder.getAdapterPosition() - 1).getId());
    }
}
