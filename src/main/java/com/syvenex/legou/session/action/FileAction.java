/*
 * Sends a local file into the current session. onClick opens FileBrowserActivity, and the path it
 * returns becomes a file message whose display name is the file's own name.
 */
package com.syvenex.legou.session.action;

import android.content.Intent;

import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.syvenex.legou.R;
import com.syvenex.legou.file.browser.FileBrowserActivity;

import java.io.File;

public class FileAction extends BaseAction {

    public FileAction() {
        super(R.drawable.ic_select_file, R.string.file_str);
    }

    @Override
    public void onClick() {
        openFileBrowser();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the 3 passed to makeRequestCode in openFileBrowser is handled.
        if (requestCode == 3) {
            String path = data.getStringExtra("EXTRA_DATA_PATH");
            File file = new File(path);
            // The name is the last part of the path, so /sdcard/Download/report.pdf gives
            // report.pdf.
            String displayName = file.getName();

            IMMessage message = MessageBuilder.createFileMessage(getAccount(), getSessionType(), file, displayName);
            sendMessage(message);
        }
    }

    // 跳转到文件浏览器页面
    public final void openFileBrowser() {
        FileBrowserActivity.start(this.getActivity(), makeRequestCode(3));
    }
}
