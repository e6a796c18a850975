/*
 * Checks that the real-name tip leads into wallet creation and closes whatever the wallet screen
 * answers. The tip starts the wallet screen for result; the test builds that screen from the
 * recorded intent, submits the form, and hands its result code back to the tip.
 */
package com.syvenex.legou.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.syvenex.legou.AppTest;
import com.syvenex.legou.R;
import com.syvenex.legou.main.activity.MainActivity;
import com.syvenex.legou.user.wallet.CreateWalletActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

public class AuthTipJobTest extends AppTest {

    @Test
    public void realNameTipCreatesTheWallet() {
        MainActivity main = next(login("13800000005"), MainActivity.class);
        AuthTipActivity.start(main);
        AuthTipActivity tip = next(main, AuthTipActivity.class);
        click(tip.actionButton);
        ShadowActivity.IntentForResult started = shadowOf(tip).getNextStartedActivityForResult();
        // The tip must use this fixed request code; changing it fails here.
        assertEquals(10079, started.requestCode);
        CreateWalletActivity create = Robolectric.buildActivity(CreateWalletActivity.class, started.intent).setup().get();
        type(create, R.id.edit_name, "钱七");
        // A 14-digit id number is refused with a format toast and the form stays open; the
        // 18-digit one below is accepted and the form closes.
        type(create, R.id.edit_id_card, "11010119900101");
        click(create.findViewById(R.id.btn_submit));
        assertEquals("身份证号码格式错误", lastToast());
        assertFalse(create.isFinishing());
        type(create, R.id.edit_id_card, "110101199001011234");
        click(create.findViewById(R.id.btn_submit));
        assertTrue(create.isFinishing());
        // Whatever result code the finished form set is passed back, and the tip closes on it.
        shadowOf(tip).receiveResult(started.intent, shadowOf(create).getResultCode(), null);
        assertTrue(tip.isFinishing());
        // a cancelled wallet screen closes the tip too
        tip = Robolectric.buildActivity(AuthTipActivity.class).setup().get();
        click(tip.actionButton);
        shadowOf(tip).receiveResult(started.intent, Activity.RESULT_CANCELED, null);
        assertTrue(tip.isFinishing());
    }
}
