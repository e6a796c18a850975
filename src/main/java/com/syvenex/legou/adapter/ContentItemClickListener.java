package com.syvenex.legou.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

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
        // pending, and such a tap opens nothing.
        if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) {
            return;
        }
        ShoppingDetailActivity
                .start(adapter.context, adapter.shopList.get(holder.getAdapterPosition() - 1).getId());
    }
}
