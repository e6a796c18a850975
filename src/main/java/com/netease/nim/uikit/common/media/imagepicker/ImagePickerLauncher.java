/*
 * Opens the system chooser for one openable image and turns the result into a local File.
 * pickImage starts the chooser under the caller's request code. The caller then passes the Intent
 * it gets in onActivityResult to getPickedFile.
 */
package com.netease.nim.uikit.common.media.imagepicker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/** Image picking through the system's ACTION_GET_CONTENT; the caller reads the result with getPickedFile. */
public class ImagePickerLauncher {
    public static void pickImage(Activity activity, int requestCode, int titleRes) {
        // CATEGORY_OPENABLE limits the results to items that openInputStream can read.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
        activity.startActivityForResult(Intent.createChooser(intent, activity.getString(titleRes)), requestCode);
    }

    /** The picked image as a file: a file:// Uri as is, other Uris copied into the cache dir. Null if none. */
    public static File getPickedFile(Context context, Intent data) {
        Uri uri = data == null ? null : data.getData();
        if (uri == null) return null;
        // A file Uri is used where it is, with no copy.
        if ("file".equals(uri.getScheme())) return new File(uri.getPath());
        // A timestamped name keeps one pick from overwriting another. The copies sit in the cache
        // dir, which the system may clear.
        File file = new File(context.getCacheDir(), "picked_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = context.getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            byte[] buf = new byte[8192];
            // Copies in 8 KB chunks until read reports the end of the stream.
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            return file;
        } catch (Exception e) {
            // Any failure to open or copy returns the same null as having no pick at all.
            return null;
        }
    }
}
