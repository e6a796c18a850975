// Stands in for the wallet SDK's WalletPay (com.ehking.sdk.wepay; billing SDK, not served here).
// Nothing is ever paid: evoke answers unpaid ("FAIL" + message) unless a test itself has called
// answerNextEvokeForTest("SUCCESS" | "PROCESS"), which holds for the next evoke only; then it tells the
// backend stand-in that the order with that requestId is paid, as the wallet's server would.
package com.ehking.sdk.wepay.interfaces;

import android.app.Activity;
import android.os.Handler;

import com.syvenex.backend.Backend;

public class WalletPay {
    public interface WalletPayCallback {
        void callback(String source, String status, String errorMessage);
    }

    public static class Companion {
        public static final WalletPay INSTANCE = new WalletPay();

        public static WalletPay getInstance() {
            return INSTANCE;
        }
    }

    public static String nextStatus;
    public Activity activity;
    public WalletPayCallback callback;

    /** Test hook: the status the next evoke reports. */
    public static void answerNextEvokeForTest(String status) {
        nextStatus = status;
    }

    public void init(Activity activity) {
        this.activity = activity;
    }

    /** The stand-in shows no keyboard: nothing to switch. */
    public void setIsRandomKeyboard(boolean random) {
    }

    public void setWalletPayCallback(WalletPayCallback callback) {
        this.callback = callback;
    }

    /** Answers the callback on the main thread after evoke returns. */
    public void evoke(String merchantId, String walletId, String token, String authType, String requestId) {
        final String status = nextStatus;
        nextStatus = null;
        final WalletPayCallback answer = callback;
        if (activity == null || answer == null) {
            return;
        }
        if (status != null) {
            Backend.paid(requestId);
        }
        new Handler(activity.getMainLooper()).post(() -> {
            if (status == null) {
                answer.callback(merchantId, "FAIL", "支付未完成");
            } else {
                answer.callback(merchantId, status, null);
            }
        });
    }

    public void releaseActivity() {
        activity = null;
    }

    public void destroy() {
        activity = null;
        callback = null;
    }
}
