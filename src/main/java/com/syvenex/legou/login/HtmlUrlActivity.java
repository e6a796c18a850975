/*
 * Shows one web page under a toolbar; the title and the URL come from the "title" and "url" extras
 * that start puts on the intent.
 */
package com.syvenex.legou.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import com.netease.nim.uikit.api.wrapper.NimToolBarOptions;
import com.netease.nim.uikit.common.activity.ToolBarOptions;
import com.netease.nim.uikit.common.activity.UI;
import com.syvenex.legou.R;

/** 标题 + 网页 */
public class HtmlUrlActivity extends UI {

    /**
     * Launch through here, or use the same extra keys.
     */
    public static void start(Context context, String title, String url) {
        Intent intent = new Intent(context, HtmlUrlActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_activity_html_url);
        ToolBarOptions options = new NimToolBarOptions();
        // Without the extra the title is null.
        options.titleString = getIntent().getStringExtra("title");
        setToolBar(R.id.toolbar, options);
        WebView webView = findView(R.id.web_view);
        // The page is loaded once, at creation.
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
