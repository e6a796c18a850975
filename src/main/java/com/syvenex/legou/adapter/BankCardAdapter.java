/*
 * Lists the user's bank cards and ends with an entry for adding a card, one row per element of the
 * list given to setBankCards. Each bind shows either the add layout, on the last row, or the card
 * layout with a cycling background, and attaches new click objects. BankCardItemClickListener and
 * BankCardAddClickListener read the shared BankCardActionListener through getListener and forward
 * card and add taps to it.
 */
package com.syvenex.legou.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.R;
import com.syvenex.apilibrary.bean.BankCardBean;

import java.util.List;

public class BankCardAdapter extends RecyclerView.Adapter<BankCardAdapter.BankCardViewHolder> {

    public BankCardActionListener listener;
    /**
     * The last element is shown as the add entry rather than as a card, so the list needs one
     * element more than the number of cards to show. It must also be set before the list is
     * displayed, because getItemCount reads it without a null check.
     */
    public List<BankCardBean> bankCards;

    public BankCardAdapter(Context context) {

    }

    // Accessor used by the click listener classes
    public static BankCardActionListener getListener(BankCardAdapter adapter) {
        return adapter.listener;
    }

    public void setBankCards(List<BankCardBean> bankCards) {
        this.bankCards = bankCards;
    }

    public void setListener(BankCardActionListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return bankCards.size();
    }

    @NonNull
    @Override
    public BankCardViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bank_card, parent, false);
        return new BankCardViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BankCardViewHolder holder, int position) {

        // The bean is read even for the add row, so the list's last element must exist. It is
        // never displayed, and the card listener captures it.
        final BankCardBean bean = bankCards.get(position);
        // The last item is the "add card" entry
        if (position == getItemCount() - 1) {
            holder.addLayout.setVisibility(View.VISIBLE);
            holder.contentLayout.setVisibility(View.GONE);
        } else {
            holder.addLayout.setVisibility(View.GONE);
            holder.contentLayout.setVisibility(View.VISIBLE);
            // Backgrounds cycle by 1-based position, with 3 checked before 2. Positions 0 to 5
            // give blue, green, red, green, blue, red, so multiples of 6 take the multiple-of-3
            // resource.
            if ((position + 1) % 3 == 0) {
                holder.contentLayout.setBackgroundResource(R.drawable.bank_card_bg_red);
            } else if ((position + 1) % 2 == 0) {
                holder.contentLayout.setBackgroundResource(R.drawable.bank_card_bg_green);
            } else {
                holder.contentLayout.setBackgroundResource(R.drawable.bank_card_bg_blue);
            }

            // Name and number are set only on card rows. The add row keeps whatever text a
            // recycled holder had, but its content layout is hidden.
            holder.nameText.setText(bean.getName());

            holder.numberText.setText(bean.getNo());
        }

        // Attached on every row, including the add row, where contentLayout is GONE and so cannot
        // be tapped.
        holder.contentLayout.setOnClickListener(new BankCardItemClickListener(this, bean));


        // Also attached on card rows, where addLayout is GONE. Only the last row's add layout can
        // receive this tap.
        holder.addLayout.setOnClickListener(new BankCardAddClickListener(this));
    }

    public interface BankCardActionListener {

        public void onAddClick();

        public void onCardClick(BankCardBean bean);
    }

    /**
     * contentLayout is looked up under R.id.action_layout. iconView is looked up but the adapter
     * never sets it.
     */
    public static class BankCardViewHolder extends RecyclerView.ViewHolder {

        // 添加银行卡布局
        public LinearLayout addLayout;

        // 银行卡信息布局
        public LinearLayout contentLayout;

        public TextView numberText;
        public TextView nameText;
        public ImageView iconView;

        public BankCardViewHolder(@NonNull View view) {
            super(view);

            numberText = view.findViewById(R.id.bankcard_tv);
            nameText = view.findViewById(R.id.name_tv);
            iconView = view.findViewById(R.id.icon_iv);
            contentLayout = view.findViewById(R.id.action_layout);
            addLayout = view.findViewById(R.id.add_layout);
        }
    }
}
