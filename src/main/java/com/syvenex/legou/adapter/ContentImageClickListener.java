/*
 * Opens the product detail screen when a list row's image is tapped. The tap is ignored while the
 * row has no adapter position.
 */
package com.syvenex.legou.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.syvenex.legou.shopping.ShoppingDetailActivity;

public class ContentImageClickListener implements View.OnClickListener {
    public final ShopListMainAdapter.ContentHolder holder;
    public final ShopListMainAdapter adapter;

    public ContentImageClickListener(ShopListMainAdapter.ContentHolder holder, ShopListMainAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }


    @Override
    public void onClick(View v) {
        if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) {
            return;
        }
        // Position 0 is the header, so adapter position 3 reads shopList index 2.
        ShoppingDetailActivity
                .start(adapter.context, adapter.shopList.get(holder.getAdapterPosition() - 1).getId());
    }
}
