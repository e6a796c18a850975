/*
 * Shows red-packet bill rows through BaseQuickAdapter, which calls convert for each RowsDTO to
 * fill the title, time and amount.
 */
package com.syvenex.legou.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.payeasenet.service.sdk.R;
import com.syvenex.apilibrary.bean.RpBillBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class BillAdapter extends BaseQuickAdapter<RpBillBean.RowsDTO, BaseViewHolder> {


    public BillAdapter(int layoutResId, @Nullable List<RpBillBean.RowsDTO> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder baseViewHolder, RpBillBean.RowsDTO item) {
        baseViewHolder.setText(R.id.tv_title, item.getSummary());
        baseViewHolder.setText(R.id.tv_time, item.getCreateDateTime());
        // The amount is shown after a yuan sign through string concatenation, so it is not
        // formatted or rounded here.
        baseViewHolder.setText(R.id.tv_money, "￥" + item.getAmount());
    }
}
