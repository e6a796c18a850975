/*
 * Thin wrappers around AlertDialog for a one-button notice and an OK/Cancel confirmation.
 */
package com.netease.nim.uikit.common.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.View;

public class EasyAlertDialogHelper {
    public interface OnDialogActionListener {
        void doCancelAction();

        void doOkAction();
    }

    public static void showOneButtonDiolag(Context context, CharSequence title, CharSequence message, CharSequence button,
                                           boolean cancelable, final View.OnClickListener listener) {
        // The positive button gets a null listener at build time and its real listener only after
        // show(), because getButton returns null before the dialog is shown.
        AlertDialog dialog = new AlertDialog.Builder(context).setTitle(title).setMessage(message).setCancelable(cancelable)
                .setPositiveButton(button, null).create();
        dialog.show();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
            // The dismiss is explicit because a listener set directly on the button replaces the
            // dialog's automatic dismiss.
            dialog.dismiss();
            if (listener != null) listener.onClick(v);
        });
    }

    public static Dialog createOkCancelDiolag(Context context, CharSequence title, CharSequence message, boolean cancelable,
                                              final OnDialogActionListener listener) {
        // The dialog is returned unshown, so the caller must call show(). The listener must not be
        // null because both buttons call it, and either button closes the dialog.
        return new AlertDialog.Builder(context).setTitle(title).setMessage(message).setCancelable(cancelable)
                .setPositiveButton("确定", (d, w) -> listener.doOkAction())
                .setNegativeButton("取消", (d, w) -> listener.doCancelAction()).create();
    }
}
