/*
 * Shows friend-apply requests in a RecyclerView, one row per ApplyBean from the list given to
 * setApplyList. onBindViewHolder fills each row and attaches fresh click objects: the long click
 * is inline, and the item, agree and reject taps go to separate listener classes that hold this
 * adapter, the row's holder and the bean. Those classes reach the shared OnApplyActionListener
 * through getListener and update the row through showAgreedFor. The list must be set before the
 * RecyclerView asks for a count.
 */
package com.syvenex.legou.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.netease.nim.uikit.common.util.sys.TimeUtil;
import com.syvenex.apilibrary.bean.ApplyBean;

import java.util.List;

public class ApplyAdapter extends RecyclerView.Adapter<ApplyAdapter.ApplyViewHolder> {

    /**
     * May stay null; the long-click and item-click paths check for null, but the agree and reject
     * paths call it directly, so it must be set before those buttons can be tapped.
     */
    public OnApplyActionListener listener;
    /**
     * No null check is done, so getItemCount throws until this is set, and an empty list simply
     * yields no rows.
     */
    public List<ApplyBean> applyList;

    public ApplyAdapter(Context context) {

    }

    // Accessors used by the click listener classes
    public static OnApplyActionListener getListener(ApplyAdapter adapter) {
        return adapter.listener;
    }

    public static void showAgreedFor(ApplyAdapter adapter, ApplyViewHolder holder) {
        adapter.showAgreedView(holder);
    }

    public void setApplyList(List<ApplyBean> applyList) {
        this.applyList = applyList;
    }

    public void setListener(OnApplyActionListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return applyList.size();
    }

    @NonNull
    @Override
    public ApplyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_friend_apply, parent, false);
        return new ApplyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ApplyViewHolder holder, int position) {

        ApplyBean bean = applyList.get(position);

        // The long click is handled inline. It reads the adapter's current listener at click time,
        // so a listener set after binding is still used.
        holder.actionLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                if (listener != null) {
                    listener.onItemLongClick(bean);
                }

                // Returning true consumes the long press, so Android does not also deliver a
                // normal click to actionLayout afterwards.
                return true;
            }
        });

        // New listener objects are made on every bind, replacing the old ones. A recycled row
        // therefore acts on the bean it now shows, not on the one it was first bound to.
        holder.actionLayout.setOnClickListener(new ApplyItemClickListener(ApplyAdapter.this, bean));

        holder.agreeButton.setOnClickListener(new ApplyAgreeClickListener(ApplyAdapter.this, holder, bean));

        holder.rejectButton.setOnClickListener(new ApplyRejectClickListener(ApplyAdapter.this, holder, bean));

        // 展示
        holder.avatar.loadImgForUrl(bean.getHeadImage());
        holder.nameText.setText(bean.getUsername());
        holder.msgText.setText(bean.getMsg());

        // The creation date is parsed with the fixed pattern yyyy-MM-dd HH:mm:ss and then turned
        // into display text by TimeUtil.
        holder.timeText.setText(TimeUtil.getTimeShowString(TimeUtil.getDateFromFormatString(bean.getCreateDate(), "yyyy-MM-dd HH:mm:ss"), false));

        // Each branch below sets all three of agreeButton, rejectButton and statusText, because a
        // recycled holder may still show the state of its previous item.
        holder.hiddenView.setVisibility(View.GONE);
        if (bean.getType() == 3) {
            holder.agreeButton.setVisibility(View.GONE);
            holder.rejectButton.setVisibility(View.GONE);
            holder.statusText.setVisibility(View.VISIBLE);
            holder.statusText.setText("已同意");
        }else {
            holder.agreeButton.setVisibility(View.VISIBLE);
            holder.rejectButton.setVisibility(View.VISIBLE);
            holder.statusText.setVisibility(View.GONE);
        }
    }

    /**
     * This changes only the views, not the bean. A later rebind shows the buttons again unless the
     * bean's type has become 3.
     */
    public final void showAgreedView(ApplyViewHolder holder) {
        holder.agreeButton.setVisibility(View.GONE);
        holder.rejectButton.setVisibility(View.GONE);
        holder.statusText.setVisibility(View.VISIBLE);
        holder.statusText.setText(R.string.apply_agreed);
    }

    public interface OnApplyActionListener {
        void onAgree(ApplyBean bean);
        void onReject(ApplyBean bean);
        public void onItemClick(ApplyBean item);
        public void onItemLongClick(ApplyBean item);
    }

    /**
     * Looks up every child view once, when the row is created, so binds reuse these references.
     */
    public static class ApplyViewHolder extends RecyclerView.ViewHolder {

        public HeadImageView avatar;
        public TextView nameText;
        public TextView statusText;
        public TextView msgText;
        public TextView timeText;
        public View contentView;
        public Button agreeButton;
        public Button rejectButton;
        public View hiddenView;
        public LinearLayout actionLayout;

        public ApplyViewHolder(@NonNull View view) {
            super(view);

            avatar = view.findViewById(R.id.contact_item_head);
            nameText = view.findViewById(R.id.contact_item_name);
            msgText = view.findViewById(R.id.msg_tv);
            timeText = view.findViewById(R.id.notification_time);
            contentView = view.findViewById(R.id.content_layout);
            agreeButton = view.findViewById(R.id.agree_btn);
            rejectButton = view.findViewById(R.id.reject_btn);
            statusText = view.findViewById(R.id.status_text);
            actionLayout = view.findViewById(R.id.action_layout);
            hiddenView = view.findViewById(R.id.hidden_view);
        }
    }
}
