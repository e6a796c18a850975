/*
 * Shows a list of ImageBean entries as square image tiles in a RecyclerView and forwards taps to
 * an ItemClickListener. The owner must call setImages before the adapter is asked for its count,
 * and may set showDelete, the listener and a PublishBean. Each bind attaches new click listeners
 * that hold this adapter, so a tap uses the listener and publishBean current at tap time.
 */
package com.syvenex.legou.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.syvenex.apilibrary.bean.ImageBean;
import com.syvenex.apilibrary.bean.PublishBean;
import com.syvenex.legou.R;

import java.util.ArrayList;

import p.a.y.e.a.s.e.net.ImageLoader;

public class PublishImageAdapter extends RecyclerView.Adapter<PublishImageAdapter.ImageViewHolder> {

    public boolean showDelete = false;
    /**
     * setImages stores the caller's list itself, and getItemCount and onBindViewHolder read it
     * with no null check, so it must be set before the RecyclerView queries the adapter.
     */
    public ArrayList<ImageBean> images;
    public ItemClickListener listener;
    public PublishBean publishBean;

    public PublishImageAdapter(Context context) {
    }

    @NonNull
    @Override
    public ImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_upload_image, parent, false);
        return new ImageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ImageViewHolder holder, int position) {
        ImageBean bean = images.get(position);
        holder.deleteView.setVisibility(showDelete ? View.VISIBLE : View.GONE);
        // A positive icon id marks a bundled resource, and such tiles hide the delete button
        // whatever showDelete says; with showDelete true and iconId 5, deleteView ends GONE.
        if (bean.getIconId() > 0) {
            holder.imageView.setImageResource(bean.getIconId());
            holder.deleteView.setVisibility(View.GONE);
        } else {
            ImageLoader.load(holder.imageView, bean.getImage());
        }
        // Make the image square once its width is known
        holder.imageView.post(() -> {
            int width = holder.imageView.getWidth();
            // The cast needs the image view's parent in item_upload_image to be a RelativeLayout;
            // the height copies the measured width, so a tile 300px wide becomes 300px tall.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.imageView.getLayoutParams();
            params.height = width;
            holder.imageView.setLayoutParams(params);
        });

        // The position is fixed at bind time, and that value reaches onItemClick even if items
        // move before the tile is bound again.
        holder.container.setOnClickListener(new PositionClickListener(this, position, bean));
        holder.deleteView.setOnClickListener(new ImageDeleteClickListener(this, bean));
    }

    public void setShowDelete(boolean showDelete) {
        this.showDelete = showDelete;
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    public void setImages(ArrayList<ImageBean> images) {
        this.images = images;
    }

    public static class ImageViewHolder extends RecyclerView.ViewHolder {

        public ImageView imageView;
        public ImageView deleteView;
        public RelativeLayout container;

        public ImageViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_image);
            deleteView = itemView.findViewById(R.id.iv_delete);
            container = itemView.findViewById(R.id.rl_container);
        }
    }

    public void setItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    public void setPublishBean(PublishBean publishBean) {
        this.publishBean = publishBean;
    }

    public interface ItemClickListener {
        void onItemClick(int position, ArrayList<ImageBean> images, ImageBean itemBean, PublishBean publishBean);

        void onDeleteClick(ImageBean bean);
    }
}
