/*
 * Builds the option objects passed to the contact picker in two cases: picking members for a new
 * group, and a free multi-select that starts from a given list.
 */
package com.netease.nim.uikit.business.team.helper;

import com.netease.nim.uikit.business.contact.selector.activity.ContactSelectActivity;

import java.util.ArrayList;

public class TeamHelper {
    /** Own contacts, at most teamCapacity picks. */
    public static ContactSelectActivity.Option getCreateContactSelectOption(ArrayList<String> memberAccounts, int teamCapacity) {
        ContactSelectActivity.Option option = new ContactSelectActivity.Option();
        option.title = "选择联系人";
        // The option refers to the caller's own list object; it does not hold a copy.
        option.preselected = memberAccounts;
        // The capacity becomes the pick limit.
        option.maxSelectNum = teamCapacity;
        return option;
    }

    /** Any number of picks, starting with selected ticked (they can be unticked). */
    public static ContactSelectActivity.Option getContactSelectOptionWhiteSelected(ArrayList<String> selected) {
        ContactSelectActivity.Option option = new ContactSelectActivity.Option();
        // maxSelectNum and title keep whatever defaults Option has.
        option.preselected = selected;
        return option;
    }
}
