/*
 * Lists ContentBean items in the item_two_robot layout, setting each row's tv_one_title text to
 * the item's title; getItemCount reports the size of the base adapter's data list.
 */
package com.syvenex.legou.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syvenex.apilibrary.bean.ContentBean;
import com.syvenex.legou.R;

import org.jetbrains.annotations.NotNull;

public class RobotAdapter extends BaseQuickAdapter<ContentBean, BaseViewHolder> {

    public RobotAdapter() {
        super(R.layout.item_two_robot);
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, ContentBean item) {
        holder.setText(R.id.tv_one_title, item.getTitle());
    }

    @Override
    public int getItemCount() {
        return getData().size();
    }
}
