/*
 * Shows group search results and wires each row's two tap targets. The add button, visible only
 * when the group's join text is "不在群", gets a GroupAddClickListener that reports the group to the
 * GroupAddCallback; the whole row container gets a GroupEnterClickListener, which reads this
 * adapter's context to open a chat or show a toast. setGroups stores the list without notifying,
 * and getItemCount reads it directly, so groups must be set before the list is laid out.
 */
package com.syvenex.legou.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.syvenex.apilibrary.bean.GroupBean;

import java.util.List;

public class SearchGroupAdapter extends RecyclerView.Adapter<SearchGroupAdapter.GroupViewHolder> {

    public List<GroupBean> groups;
    public Context context;
    public GroupAddCallback listener;

    public SearchGroupAdapter(Context context) {
        this.context = context;
    }
    @NonNull
    @Override
    public GroupViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_group,parent,false);
        return new SearchGroupAdapter.GroupViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull GroupViewHolder holder, int position) {
        GroupBean groupBean = groups.get(position);
        // An empty or null head image URL falls back to the bundled ic_group drawable.
        if (TextUtils.isEmpty(groupBean.getHeadImage())) {
            holder.avatar.loadImgForId(R.drawable.ic_group);
        } else {
            holder.avatar.loadImgForUrl(groupBean.getHeadImage());
        }
        holder.name.setText(groupBean.getTname());

        // Calling equals on the literal keeps a null join value from throwing and sends it to the
        // hidden-button branch.
        if ("不在群".equals(groupBean.getJoin())) {
            holder.addButton.setVisibility(View.VISIBLE);
        } else {
            holder.addButton.setVisibility(View.GONE);
        }

        // Listeners are rebuilt on every bind so a recycled holder carries its current group; the
        // add listener is attached even when the button is hidden.
        holder.addButton.setOnClickListener(new GroupAddClickListener(this, groupBean));
        holder.container.setOnClickListener(new GroupEnterClickListener(this, groupBean));

    }

    @Override
    public int getItemCount() {
        return groups.size();
    }

    public void setListener(GroupAddCallback listener) {
        this.listener = listener;
    }

    public interface GroupAddCallback {
        void onGroupAdd(GroupBean groupBean);
    }

    public void setGroups(List<GroupBean> groups) {
        this.groups = groups;
    }

    public static class GroupViewHolder extends RecyclerView.ViewHolder {
        public HeadImageView avatar;
        public TextView name;
        public Button addButton;
        public RelativeLayout container;
        public GroupViewHolder(@NonNull View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.group_avatar);
            name = itemView.findViewById(R.id.tv_user_name);
            addButton = itemView.findViewById(R.id.btn_add);
            container = itemView.findViewById(R.id.rl_container);
        }
    }
}
