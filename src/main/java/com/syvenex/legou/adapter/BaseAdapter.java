/*
 * A generic RecyclerView adapter base: the item count comes from items, and view-holder creation
 * and binding are passed to the subclass hooks createItemViewHolder and bindItem.
 */
package com.syvenex.legou.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class BaseAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    /**
     * Must be set before the count is asked for, because getItemCount dereferences it without a
     * null check.
     */
    public List<T> items;

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        bindItem(holder, position);
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public abstract void bindItem(VH holder, int position);

    public abstract VH createItemViewHolder(ViewGroup parent, int viewType);
}
