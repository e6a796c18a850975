/*
 * Exercises the bank card list reached from the fourth main tab, for an account with a wallet and
 * one without. cards() logs in, opens that tab and its bank card row, and returns the list screen.
 * For the first account the toast matches the wallet's unfinished-payment answer, which it gives
 * whenever no test has set its next status, and no dialog is left showing.
 */
package com.syvenex.legou.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.syvenex.apilibrary.bean.BankCardBean;
import com.syvenex.legou.AppTest;
import com.syvenex.legou.R;
import com.syvenex.legou.main.activity.MainActivity;
import com.syvenex.legou.redpacket.ReceiptJobTest;
import com.syvenex.legou.user.wallet.AddBankCardActivity;
import com.syvenex.legou.user.wallet.MyBankCardListActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class BankCardJobTest extends AppTest {

    static MyBankCardListActivity cards(String phone) {
        MainActivity main = next(login(phone), MainActivity.class);
        click(main.tabViews[3]);
        click(main.fragments[3].getView().findViewById(R.id.tv_bank_card));
        return next(main, MyBankCardListActivity.class);
    }

    @Test
    public void addCardFromTheMeTab() {
        MyBankCardListActivity cards = cards("13800000001");
        assertEquals("支付未完成", lastToast());
        // Whatever dialog the list showed last is no longer showing once that answer arrived.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        RecyclerView list = cards.findViewById(R.id.recycler_view);
        // Row 0 is the add-card entry, with its add layout visible.
        View add = ReceiptJobTest.row(list, 0).findViewById(R.id.add_layout);
        assertEquals(View.VISIBLE, add.getVisibility());
        click(add);
        AddBankCardActivity form = next(cards, AddBankCardActivity.class);
        type(form, R.id.card_number_input, "6222 0212 3456 789");
        type(form, R.id.card_holder_input, "张三");
        type(form, R.id.cert_no_input, "11010119900101123X");
        // A ten-digit phone number is refused with a toast and the form stays open; the
        // eleven-digit one below is accepted and the form closes.
        type(form, R.id.phone_input, "1380000000");
        type(form, R.id.bank_name_input, "工商银行");
        type(form, R.id.bank_branch_input, "北京分行");
        click(form.submitButton);
        assertEquals("请输入正确的手机号码", lastToast());
        assertFalse(form.isFinishing());
        type(form, R.id.phone_input, "13800000001");
        click(form.submitButton);
        assertTrue(form.isFinishing());
        // A card is put into the list by hand, not taken from the submitted form; tapping its
        // action row toasts that card's name.
        BankCardBean card = new BankCardBean();
        card.name = "工商银行";
        cards.cardList.add(0, card);
        cards.adapter.notifyDataSetChanged();
        click(ReceiptJobTest.row(list, 0).findViewById(R.id.action_layout));
        assertEquals("工商银行", lastToast());
    }

    @Test
    public void noWalletNoCards() {
        cards("13800000005");
        // An account without a wallet gets a toast instead of its cards.
        assertEquals("请先开通钱包", lastToast());
    }
}
