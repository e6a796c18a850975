/*
 * Picks a file: starts at external storage, lists one directory at a time, and returns a tapped
 * file's absolute path as EXTRA_DATA_PATH with RESULT_OK. show refills files and the adapter in
 * the same order, so a click position indexes files directly, and current tracks the listed folder
 * for Back.
 */
package com.syvenex.legou.file.browser;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.netease.nim.uikit.api.wrapper.NimToolBarOptions;
import com.netease.nim.uikit.common.activity.ToolBarOptions;
import com.netease.nim.uikit.common.activity.UI;
import com.syvenex.legou.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** 浏览文件夹，选中文件后以 EXTRA_DATA_PATH 返回其路径 */
public class FileBrowserActivity extends UI {

    public File root, current;
    public List<File> files = new ArrayList<>();
    public ArrayAdapter<String> adapter;

    public static void start(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, FileBrowserActivity.class), requestCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_activity_file_browser);
        ToolBarOptions options = new NimToolBarOptions();
        options.titleString = "选择文件";
        setToolBar(R.id.toolbar, options);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        ListView listView = findView(R.id.list_view);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            File file = files.get(position);
            if (file.isDirectory()) {
                show(file);
            } else {
                setResult(RESULT_OK, new Intent().putExtra("EXTRA_DATA_PATH", file.getAbsolutePath()));
                finish();
            }
        });
        // show writes into adapter, so this call must come after the adapter is created.
        root = Environment.getExternalStorageDirectory();
        show(root);
    }

    // 列出目录：文件夹在前，名称排序
    public void show(File dir) {
        current = dir;
        // listFiles returns null for an unreadable path or a non-directory, which leaves the list
        // empty.
        File[] list = dir.listFiles();
        files.clear();
        if (list != null) {
            files.addAll(Arrays.asList(list));
        }
        // Folders come first, then entries are ordered by name: [b.txt, c/, a/] becomes [a/, c/,
        // b.txt]. compareTo is case-sensitive, so "Zed" sorts before "apple".
        files.sort((a, b) -> a.isDirectory() != b.isDirectory() ? (a.isDirectory() ? -1 : 1) : a.getName().compareTo(b.getName()));
        adapter.clear();
        for (File f : files) {
            adapter.add(f.isDirectory() ? f.getName() + "/" : f.getName());
        }
        setTitle(dir.getAbsolutePath());
    }

    @Override
    public void onBackPressed() {
        // Compares with root so Back closes the picker only from the starting folder.
        if (current.equals(root)) {
            super.onBackPressed();
        } else {
            show(current.getParentFile());
        }
    }
}
