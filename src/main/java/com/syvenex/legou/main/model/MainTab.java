/*
 * Describes the four bottom tabs of the main screen. Each tab pairs a position with the fragment
 * class it shows and with its title, layout and unchecked/checked icon resources. Both lookups
 * scan values() in declaration order and return the first match, or null for anything else, so
 * callers must handle a number outside 0 to 3.
 */
package com.syvenex.legou.main.model;

import com.syvenex.legou.R;
import com.syvenex.legou.main.fragment.FindHomeFragment;
import com.syvenex.legou.main.fragment.MainTabFragment;
import com.syvenex.legou.main.fragment.MineHomeFragment;
import com.syvenex.legou.main.fragment.SessionListFragment;
import com.syvenex.legou.main.fragment.ShoppingContainerFragment;

public enum  MainTab {

    /**
     * Every constant passes the same number as index and reminderId, so tabIndex, fragmentId and
     * reminderId all agree; for example, FIND uses 1 for all three.
     */
    SHOPPING(0,0, ShoppingContainerFragment.class, R.string.main_tab_shopping,R.layout.main_tab_shopping, R.drawable.tab_shopping_unchecked, R.drawable.tab_shopping_checked),
    FIND(1,1, FindHomeFragment.class, R.string.main_tab_find,R.layout.main_tab_find, R.drawable.tab_find_unchecked, R.drawable.tab_find_checked),
    RECENT_CONTACTS(2, 2, SessionListFragment.class, R.string.main_tab_sessions,R.layout.main_tab_sessions, R.drawable.tab_session_unchecked, R.drawable.tab_session_checked),
    ME(3,3, MineHomeFragment.class, R.string.main_tab_mine,R.layout.main_tab_mine, R.drawable.tab_mine_unchecked, R.drawable.tab_mine_checked);

    // tab index
    public final int tabIndex;

    // same value as tabIndex
    public final int fragmentId;

    // reminder id
    public final int reminderId;

    // fragment class
    public final Class<? extends MainTabFragment> clazz;

    // tab title string resource
    public final int resId;

    public final int layoutId;

    public final int unCheckedIcon;

    public final int checkedIcon;


    MainTab(int index, int reminderId, Class<? extends MainTabFragment> clazz,int resId,int layoutId,int unCheckedIcon,int checkedIcon) {
        this.tabIndex = index;
        this.reminderId = reminderId;
        this.clazz = clazz;
        this.resId = resId;
        this.fragmentId = index;
        this.unCheckedIcon = unCheckedIcon;
        this.checkedIcon = checkedIcon;
        this.layoutId = layoutId;
    }

    /**
     * Linear search on reminderId: 2 gives RECENT_CONTACTS, while -1 or 4 gives null.
     */
    public static final MainTab fromReminderId(int id) {
        for (MainTab t : MainTab.values()) {
            if (t.reminderId == id) {
                return t;
            }
        }

        return null;
    }

    /**
     * Same search keyed on tabIndex; with the current constants it returns the same tab as
     * fromReminderId for the same number.
     */
    public static final MainTab fromTabIndex(int index) {
        for (MainTab t : MainTab.values()) {
            if (t.tabIndex == index) {
                return t;
            }
        }

        return null;
    }
}
