/*
 * Discover tab with two entries, one opening the publish screen and one opening group search,
 * wired once in onInit when the tab view is inflated.
 */
package com.syvenex.legou.main.fragment;

import android.content.Intent;
import android.view.View;

import com.syvenex.legou.R;
import com.syvenex.legou.main.activity.PublishActivity;
import com.syvenex.legou.main.activity.SearchGroupActivity;

/** 发现标签：发布、搜索群 */
public class FindHomeFragment extends MainTabFragment {

    @Override
    public void onInit(View view) {
        view.findViewById(R.id.tv_publish).setOnClickListener(v -> startActivity(new Intent(getActivity(), PublishActivity.class)));
        view.findViewById(R.id.tv_search_group).setOnClickListener(v -> startActivity(new Intent(getActivity(), SearchGroupActivity.class)));
    }
}
