/*
 * Feeds a red packet result list: row 0 is a header describing the packet and the current user's
 * outcome, and each later row is one receiver. setResponse copies the response's receivers into
 * the adapter's own list and redraws; the header reads both response and that list, and the
 * expired flag given at construction picks the message shown when the current user is not among
 * the receivers. Until setResponse is called the list still holds the header row, which binds
 * nothing while response is null.
 */
package com.syvenex.legou.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.syvenex.apilibrary.bean.RedPacketReceiverBean;
import com.syvenex.apilibrary.bean.RedPacketResponseBean;
import com.syvenex.apilibrary.config.preference.ApiPreferences;

import java.util.ArrayList;
import java.util.List;

import p.a.y.e.a.s.e.net.AmountFormatter;

public class RedPacketGrabAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public RedPacketResponseBean response;
    public List<RedPacketReceiverBean> receivers = new ArrayList<>();
    public boolean expired;

    public RedPacketGrabAdapter(Context context, boolean expired) {
        this.expired = expired;
    }

    public void setResponse(RedPacketResponseBean response) {
        this.response = response;
        receivers.clear();
        // addAll copies the elements, so later changes to the response's list do not reach this
        // adapter until setResponse runs again.
        receivers.addAll(response.getObject().getReceivers());
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // One extra slot for the header, so 3 receivers give 4 rows and an empty list still gives
        // 1.
        return receivers.size()+1;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ReceiverViewHolder) {
            // Guards get(position - 1) when the list is empty, though receiver rows only exist
            // when the count exceeds 1.
            if (receivers != null && receivers.size() > 0) {
                // Shift past the header: position 2 reads receivers.get(1).
                RedPacketReceiverBean receiver = receivers.get(position - 1);
                ((ReceiverViewHolder) holder).bind(receiver);
            }
        } else {
            ((HeaderViewHolder) holder).bind();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 1 comes only from position 0 in getItemViewType; every other type builds a receiver
        // row.
        if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_red_packet_result,parent,false);
            return new HeaderViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_red_packet_receiver,parent,false);
            return new ReceiverViewHolder(view);
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return  1;
        } else {
            return  2;
        }
    }

    public class ReceiverViewHolder extends RecyclerView.ViewHolder {

        public HeadImageView avatar;
        public TextView nameText;
        public TextView timeText;
        public TextView amountText;
        public TextView luckKingTag;

        public ReceiverViewHolder(@NonNull View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.receiver_avatar);
            nameText = itemView.findViewById(R.id.tv_name);
            timeText = itemView.findViewById(R.id.notification_time);
            amountText = itemView.findViewById(R.id.receiver_amount);
            luckKingTag = itemView.findViewById(R.id.tv_luck_king_tag);
        }

        public void bind(RedPacketReceiverBean redPacketReceiverBean) {
            // The tag is set both ways because a recycled holder keeps the previous receiver's
            // visibility.
            if (redPacketReceiverBean.isLuckKing()) {
                luckKingTag.setVisibility(View.VISIBLE);
            } else {
                luckKingTag.setVisibility(View.GONE);
            }
            avatar.loadImgForUrl(redPacketReceiverBean.getHeadImage());
            // The amount is cast to int before formatting, so any fractional part is dropped, then
            // the 元 suffix is appended.
            amountText.setText(AmountFormatter.format((int) redPacketReceiverBean.getAmount())+"元");
            timeText.setText(redPacketReceiverBean.getCompleteDateTime());
            nameText.setText(redPacketReceiverBean.getUsername());
        }
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder {

        public HeadImageView avatar;
        public TextView title;
        public TextView claimedText;
        public TextView messageText;
        public TextView amountText;
        public TextView statusText;
        public ConstraintLayout resultLayout;

        public HeaderViewHolder(@NonNull View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.sender_avatar);
            title = itemView.findViewById(R.id.tv_title);
            claimedText = itemView.findViewById(R.id.tv_claimed);
            messageText = itemView.findViewById(com.payeasenet.service.sdk.R.id.tv_message);
            amountText = itemView.findViewById(R.id.grab_result_amount);
            statusText = itemView.findViewById(R.id.tv_status_text);
            resultLayout = itemView.findViewById(R.id.cl_result);
            // Hidden until bind finds the current user among the receivers.
            resultLayout.setVisibility(View.GONE);
            statusText.setText("领取成功，已存入钱包");
        }

        public void bind() {
            if (response == null) {
                return;
            }

            avatar.loadAvatar(response.getObject().getHeadImage());
            title.setText(response.getObject().getUsername() + "的红包");
            messageText.setText(response.getObject().getMsg());
            // isGrab records whether the loop below matched the logged-in account id from
            // ApiPreferences; the loop stops at the first match.
            boolean isGrab = false;
            if (receivers != null) {
                for (int i = 0; i < receivers.size(); i++) {
                    if (receivers.get(i).getAccid().equals(ApiPreferences.getAccId())) {
                        resultLayout.setVisibility(View.VISIBLE);
                        // Unlike the receiver rows, the header amount gets no 元 suffix.
                        amountText.setText(AmountFormatter.format((int) receivers.get(i).getAmount()));
                        statusText.setText("领取成功，已存入钱包");
                        statusText.setVisibility(View.VISIBLE);
                        isGrab = true;
                        break;
                    }
                }
            }
            if (!isGrab) {
                // Not matched and not expired: the status line is cleared and hidden; expired
                // instead shows the too-late message.
                if (!expired) {
                    statusText.setText("");
                    statusText.setVisibility(View.GONE);
                } else {
                    statusText.setText("来迟了，没有抢到红包");
                    statusText.setVisibility(View.VISIBLE);
                }
            }

            // Reads like 已领取3/10个 when used is 3 and total is 10.
            claimedText.setText("已领取" + response.getObject().getUsed() + "/" + response.getObject().getTotal()+"个");
        }
    }
}
