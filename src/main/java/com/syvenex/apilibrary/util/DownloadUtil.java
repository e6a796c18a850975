/*
 * Download listener: progress against a maximum while running, then either a failure or the saved
 * file's path.
 */
package com.syvenex.apilibrary.util;

/** File downloads; holds the listener a download reports to. */
public class DownloadUtil {

    public interface OnDownloadListener {
        void onDownloading(long max, long progress);

        void onDownloadFailed();

        void onDownloadSuccess(String path);
    }
}
