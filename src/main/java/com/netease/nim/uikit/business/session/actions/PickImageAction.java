/*
 * Opens the image picker with a request code tagged for this action and passes the picked file on
 * to the subclass.
 */
package com.netease.nim.uikit.business.session.actions;

import android.content.Intent;

import com.netease.nim.uikit.common.media.imagepicker.ImagePickerLauncher;

import java.io.File;

/** An action that picks one image and hands its file to onPicked. */
public abstract class PickImageAction extends BaseAction {
    private static final int PICK_IMAGE = 4;

    protected PickImageAction(int iconResId, int titleId, boolean multiSelect) {
        super(iconResId, titleId);
    }

    @Override
    public void onClick() {
        ImagePickerLauncher.pickImage(getActivity(), makeRequestCode(PICK_IMAGE), getTitleId());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The screen has already stripped the action tag from requestCode, so it is compared with
        // PICK_IMAGE directly; other codes, or a null file, call nothing.
        File file = requestCode == PICK_IMAGE ? ImagePickerLauncher.getPickedFile(getActivity(), data) : null;
        if (file != null) onPicked(file);
    }

    public abstract void onPicked(File file);
}
