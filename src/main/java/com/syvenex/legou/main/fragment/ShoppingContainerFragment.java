/*
 * Shop tab: its layout holds only a container, into which onInit adds a ShoppingFragment through
 * the child fragment manager.
 */
package com.syvenex.legou.main.fragment;

import android.view.View;

import com.syvenex.legou.R;
import com.syvenex.legou.shopping.ShoppingFragment;

/** 商城标签：承载 ShoppingFragment */
public class ShoppingContainerFragment extends MainTabFragment {

    @Override
    public void onInit(View view) {
        getChildFragmentManager().beginTransaction().add(R.id.shopping_container, new ShoppingFragment()).commit();
    }
}
