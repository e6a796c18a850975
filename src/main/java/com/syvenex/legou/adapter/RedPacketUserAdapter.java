/*
 * Shows a row of selectable avatars for a red packet's possible receivers, one per user id string.
 * An id equal to "def" shows the R.mipmap.all image instead of a looked-up head; every avatar gets
 * a UserItemClickListener that reports its id to the UserSelectCallback set through setListener.
 * setUsers stores the list without notifying, so it must be called before the RecyclerView asks
 * for getItemCount, which reads users directly.
 */
package com.syvenex.legou.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.syvenex.legou.R;

import java.util.List;

public class RedPacketUserAdapter extends RecyclerView.Adapter<RedPacketUserAdapter.UserViewHolder> {

    public List<String> users;

    public UserSelectCallback listener;

    public void setUsers(List<String> users) {
        this.users = users;
    }

    public RedPacketUserAdapter(Context context) {
    }

    public interface UserSelectCallback {
        void onUserSelected(String userId);
    }

    @NonNull
    @Override
    public UserViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_red_packet_receivers,parent,false);
        return new UserViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull UserViewHolder holder, int position) {
        String userId = users.get(position);
        if (userId.equals("def")) {
            holder.avatar.loadImgForId(R.mipmap.all);
        } else {
            holder.avatar.loadAvatar(UserInfoHelper.getUserHead(userId));
        }
        // A fresh listener per bind keeps a recycled holder reporting the id of its current
        // position, not an earlier one.
        holder.avatar.setOnClickListener(new UserItemClickListener(this, userId));
    }
    @Override
    public int getItemCount() {
        return users.size();
    }

    public static class UserViewHolder extends RecyclerView.ViewHolder {
        public HeadImageView avatar;

        public UserViewHolder(@NonNull View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.receiver_option_avatar);
        }
    }

    public void setListener(UserSelectCallback listener) {
        this.listener = listener;
    }
}
