/*
 * Lists saved accounts so the user can switch between them. Each row shows the nickname, avatar
 * and a current-account tag, and the row for the signed-in account, matched by
 * SessionManager.getAccount, never shows its checkbox. setCheckable turns checkbox mode on or off
 * and rebinds every row. Taps on cb_user reach the adapter's child click listener.
 */
package com.syvenex.legou.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import p.a.y.e.a.s.e.net.AccountInfo;
import p.a.y.e.a.s.e.net.SessionManager;

public class ChangeUserAdapter extends BaseQuickAdapter<AccountInfo, BaseViewHolder> {

    /**
     * Read only in convert, so changes take effect through setCheckable, which triggers a rebind.
     */
    public boolean checkable;

    public ChangeUserAdapter(int layoutResId, @Nullable List<AccountInfo> data) {
        super(layoutResId, data);
        addChildClickViewIds(R.id.cb_user);
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, AccountInfo item) {

        // The divider is hidden only for the row whose layout position equals the data size. With
        // three accounts, that is the row at layout position 3, which counts any header row before
        // it.
        if (holder.getLayoutPosition() == getData().size()) {
            holder.setGone(R.id.divider, true);
        } else {
            holder.setGone(R.id.divider, false);
        }

        holder.setText(R.id.tv_nick, item.getNickname());
        HeadImageView avatarView = holder.getView(R.id.imageview_user_v);
        avatarView.loadImgForUrl(item.getAvatar());

        // The comparison calls equals on the item's account, so each AccountInfo needs a non-null
        // account.
        holder.setText(R.id.tv_split, item.getAccount().equals(SessionManager.getAccount()) ? "当前使用" : "");

        // The account in use cannot be checked
        if (checkable) {
            if (item.getAccount().equals(SessionManager.getAccount())) {
                holder.setGone(R.id.cb_user, true);
            } else {
                holder.setGone(R.id.cb_user, false);
            }

        } else {
            holder.setGone(R.id.cb_user, true);
        }

        // Sends cb_user taps to the adapter's child click listener. Rows take it when created, so
        // the constructor registers it first; this registers it again on each bind.
        addChildClickViewIds(R.id.cb_user);
    }

    /**
     * notifyDataSetChanged rebinds every visible row, so checkboxes appear or disappear at once
     * rather than only on rows that scroll into view later.
     */
    public void setCheckable(boolean checkable) {
        this.checkable = checkable;
        notifyDataSetChanged();
    }
}
