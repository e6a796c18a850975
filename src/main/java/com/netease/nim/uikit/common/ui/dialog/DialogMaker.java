/*
 * Keeps at most one progress dialog for the whole app in a static field. Showing a new dialog
 * first dismisses the old one, and dismissProgressDialog can be called from anywhere without
 * holding a reference.
 */
package com.netease.nim.uikit.common.ui.dialog;

import android.app.ProgressDialog;
import android.content.Context;

/** One shared progress dialog. */
public class DialogMaker {
    private static ProgressDialog dialog;

    public static ProgressDialog showProgressDialog(Context context, String message) {
        // This overload always makes the dialog cancelable, so the back key closes it.
        return showProgressDialog(context, message, true);
    }

    public static ProgressDialog showProgressDialog(Context context, String message, boolean cancelable) {
        dismissProgressDialog();
        dialog = new ProgressDialog(context);
        dialog.setMessage(message);
        dialog.setCancelable(cancelable);
        dialog.show();
        return dialog;
    }

    public static void dismissProgressDialog() {
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (IllegalArgumentException ignored) { // its activity is already gone
            }
        }
        // The field is cleared even when the dialog was not showing, so the next show starts from
        // nothing.
        dialog = null;
    }
}
