/*
 * Base class for the main tab pages. It inflates the layout of the MainTab whose index
 * MainActivity passed in the "tab" argument, then lets the subclass wire up that view in onInit.
 */
package com.syvenex.legou.main.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syvenex.legou.main.model.MainTab;

/** 主界面标签页基类：填充 MainTab.layoutId，再由子类 onInit */
public abstract class MainTabFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The fragment must be created with a "tab" argument, as MainActivity.selectTab does.
        View view = inflater.inflate(MainTab.fromTabIndex(getArguments().getInt("tab")).layoutId, container, false);
        onInit(view);
        return view;
    }

    public abstract void onInit(View view);
}
