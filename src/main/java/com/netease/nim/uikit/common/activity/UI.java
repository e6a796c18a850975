/*
 * Base activity that makes a Toolbar from the layout the window's action bar, styles it from
 * ToolBarOptions and offers a typed findViewById. Call setToolBar after setContentView, because it
 * looks the toolbar up in the current layout.
 */
package com.netease.nim.uikit.common.activity;

import android.app.Activity;
import android.view.View;
import android.view.Window;
import android.widget.Toolbar;

/** Base screen: a Toolbar from the layout as action bar, findView. */
public class UI extends Activity {
    public void setToolBar(int toolbarId) {
        ToolBarOptions options = new ToolBarOptions();
        options.isNeedNavigate = false; // a plain toolbar: no back icon
        setToolBar(toolbarId, options);
    }

    public void setToolBar(int toolbarId, ToolBarOptions options) {
        Toolbar toolbar = findViewById(toolbarId);
        // A layout without that id gets no toolbar and raises no error.
        if (toolbar == null) return;
        // The toolbar becomes the action bar only when the window has no decor action bar of its
        // own, because setActionBar throws on such a window.
        if (!getWindow().hasFeature(Window.FEATURE_ACTION_BAR)) setActionBar(toolbar);
        // Without a title option the activity keeps its existing title.
        if (options.titleString != null) setTitle(options.titleString);
        toolbar.setTitle(getTitle()); // the activity's title, which onPostCreate puts on an action-bar Toolbar again
        if (options.titleColor != 0) toolbar.setTitleTextColor(getResources().getColor(options.titleColor));
        if (options.backgrounpColor != 0) toolbar.setBackgroundResource(options.backgrounpColor);
        if (options.isNeedNavigate) {
            toolbar.setNavigationIcon(options.navigateId);
            // The navigation icon closes the screen through onNavigateUpClicked, which subclasses
            // can override.
            toolbar.setNavigationOnClickListener(v -> onNavigateUpClicked());
        }
    }

    public void onNavigateUpClicked() {
        finish();
    }

    /**
     * Always true here, and setToolBar never reads it.
     */
    public boolean displayHomeAsUpEnabled() {
        return true;
    }

    /**
     * The generic return lets the result be assigned to any View subtype without a cast; a
     * mismatched type fails with ClassCastException at the assignment.
     */
    public <T extends View> T findView(int id) {
        return findViewById(id);
    }

    public boolean isDestroyedCompatible() {
        return isDestroyed();
    }
}
