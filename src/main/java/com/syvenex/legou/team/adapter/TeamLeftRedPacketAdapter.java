/*
 * Shows a team's red packets as chat-style rows in a RecyclerView, built from the
 * lg_item_chat_left_red_packet layout. Callers feed pages of RedPacketBean through
 * updateRedPackets, which replaces the list on page 1 and appends on later pages. onBindViewHolder
 * fills each cached RedPacketViewHolder from the bean at that position. Taps on a row go to the
 * optional RedPacketActionListener.
 */
package com.syvenex.legou.team.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.syvenex.apilibrary.bean.RedPacketBean;
import com.syvenex.legou.R;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import p.a.y.e.a.s.e.net.ResourceUtils;

public class TeamLeftRedPacketAdapter extends RecyclerView.Adapter<TeamLeftRedPacketAdapter.RedPacketViewHolder> {

    /**
     * Backing list for getItemCount and onBindViewHolder; it is only changed through
     * updateRedPackets, which then refreshes every row.
     */
    public List<RedPacketBean> redPackets = new ArrayList<>();
    public Context context;

    /**
     * Read at click time rather than at bind time, so a listener set after rows are bound still
     * gets their taps; while it is null, taps are ignored.
     */
    public RedPacketActionListener listener;



    public TeamLeftRedPacketAdapter(Context context) {
        this.context = context;
    }



    /**
     * Dividing by 100 always gives an exact BigDecimal, so no rounding mode is needed; for example
     * 1234 becomes 12.34, and 100 becomes 1, which prints as 1.0 once converted to double.
     */
    public double centsToYuan(long cents) {
        BigDecimal yuan = BigDecimal.valueOf(cents).divide(new BigDecimal(100));
        return yuan.doubleValue();
    }


    @Override
    public void onBindViewHolder(@NonNull RedPacketViewHolder holder, int position) {
        RedPacketBean bean = redPackets.get(position);
        holder.avatarView.loadImgForUrl(bean.getHeadImage());
        holder.nameView.setText(bean.getUsername());
        holder.packetLayout.setVisibility(View.VISIBLE);
        holder.messageView.setText(bean.getMsg());
        holder.packetLayout.setBackground(ResourceUtils.getDrawable( context, R.drawable.lg_red_packet_bg));
        // The double is joined to the symbol through its default string form, so 1234 cents shows
        // as "￥12.34" and 500 cents as "￥5.0".
        holder.amountView.setText("￥"+centsToYuan( (int)bean.getAmount()));
        holder.iconView.setImageResource(R.drawable.lg_ic_red_packet);
        holder.typeView.setText("红包");
        holder.timeView.setText(bean.getCreateDateTime());
        // The anonymous listener keeps this position's bean, so a tap reports the packet that was
        // bound when the row was last shown.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener!=null){
                    listener.onRedPacketClick(bean);
                }
            }
        });
    }

    @NonNull
    @Override
    public RedPacketViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.lg_item_chat_left_red_packet, parent, false);
        return new RedPacketViewHolder(view);
    }

    public void setListener(RedPacketActionListener listener) {
        this.listener = listener;
    }

    /**
     * Page 1 means a fresh load, so older entries are dropped before adding; any other page number
     * appends, and passing the same page twice duplicates its rows.
     */
    public void updateRedPackets(List<RedPacketBean> packets,int currentPage) {
        if (currentPage==1){
            this.redPackets.clear();
            this.redPackets.addAll( packets);
        }else {
            this.redPackets.addAll(packets);
        }

        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return redPackets.size();
    }

    /**
     * Looks up each child view once when the holder is made, so rebinding a recycled row needs no
     * further findViewById calls.
     */
    public static class RedPacketViewHolder extends RecyclerView.ViewHolder {
        public HeadImageView avatarView;
        public TextView nameView;
        public RelativeLayout packetLayout;
        public TextView messageView;
        public ImageView iconView;
        public TextView typeView;
        public TextView amountView;
        public TextView timeView;

        public RedPacketViewHolder(@NonNull View itemView) {
            super( itemView);
            avatarView = itemView.findViewById(R.id.avatar_view);
            nameView = itemView.findViewById(R.id.name_view);
            messageView = itemView.findViewById(R.id.message_view);
            typeView = itemView.findViewById(R.id.type_view);
            amountView = itemView.findViewById(R.id.amount_view);
            packetLayout = itemView.findViewById(R.id.packet_layout);
            iconView = itemView.findViewById(R.id.icon_view);
            timeView = itemView.findViewById(R.id.time_view);
        }
    }


    public interface RedPacketActionListener {
        public void onRedPacketClick(RedPacketBean redPacket);

    }
}
