/*
 * Recent-conversations tab, kept in sync with the IM SDK. contacts is the adapter's own list. The
 * observer merges each changed contact into it, replacing any entry with the same id and session
 * type. refresh then sorts newest first, redraws, and sends the total unread count to
 * MainActivity's tab label. onInit registers the observer and passes it the current recent list
 * once, so the initial state goes through the same merge; onDestroy unregisters it. Tapping a row
 * opens a team or one-to-one chat, depending on the session type.
 */
package com.syvenex.legou.main.fragment;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.session.activity.MessageActivity;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nim.uikit.common.util.sys.TimeUtil;
import com.netease.nim.uikit.impl.cache.TeamDataCache;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.team.model.Team;
import com.syvenex.legou.R;
import com.syvenex.legou.main.activity.MainActivity;
import com.syvenex.legou.main.model.MainTab;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

/** 消息标签：最近会话，最新的在前 */
public class SessionListFragment extends MainTabFragment {

    /**
     * The adapter shares this list, so sorting or editing it changes what is shown after a notify.
     */
    public final List<RecentContact> contacts = new ArrayList<>();
    public BaseQuickAdapter<RecentContact, BaseViewHolder> adapter;

    public final Observer<List<RecentContact>> recentContactObserver = changed -> {
        for (RecentContact c : changed) {
            // An entry is identified by contact id plus session type, so a user and a team with
            // the same id stay separate entries.
            contacts.removeIf(o -> o.getContactId().equals(c.getContactId()) && o.getSessionType() == c.getSessionType());
            // The updated entry is appended, and the sort in refresh then decides its position.
            contacts.add(c);
        }
        refresh();
    };

    @Override
    public void onInit(View view) {
        adapter = new BaseQuickAdapter<RecentContact, BaseViewHolder>(R.layout.app_item_recent_contact, contacts) {
            @Override
            public void convert(@NotNull BaseViewHolder holder, RecentContact item) {
                holder.setText(R.id.tv_name, getName(item));
                holder.setText(R.id.tv_content, MessageActivity.summary(item.getContent(), item.getAttachment()));
                // A time of 0 or less shows an empty label.
                holder.setText(R.id.tv_time, item.getTime() > 0 ? TimeUtil.getTimeShowString(item.getTime(), true) : "");
                // Zero unread shows an empty label instead of "0".
                holder.setText(R.id.tv_unread, item.getUnreadCount() > 0 ? String.valueOf(item.getUnreadCount()) : "");
            }
        };
        adapter.setOnItemClickListener((a, v, position) -> {
            // position matches contacts directly, because the adapter uses this same list.
            RecentContact contact = contacts.get(position);
            if (contact.getSessionType() == SessionTypeEnum.Team) {
                NimUIKit.startTeamSession(getActivity(), contact.getContactId());
            } else {
                NimUIKit.startP2PSession(getActivity(), contact.getContactId());
            }
        });
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(recentContactObserver, true);
        // The initial list goes through the observer so it gets the same de-duplication and
        // sorting as live updates. This must come after the adapter is created, because refresh
        // notifies it.
        recentContactObserver.onEvent(NIMClient.getService(MsgService.class).queryRecentContacts());
    }

    public String getName(RecentContact contact) {
        if (contact.getSessionType() == SessionTypeEnum.Team) {
            Team team = TeamDataCache.getInstance().getTeamById(contact.getContactId());
            // Falls back to the raw team id when the team is not in the cache.
            return team != null ? team.getName() : contact.getContactId();
        }
        return UserInfoHelper.getUserName(contact.getContactId());
    }

    // 按时间倒序并更新消息标签上的未读数
    public void refresh() {
        // Sorts by descending time; for example, times 100 and 200 put 200 first.
        contacts.sort((a, b) -> Long.compare(b.getTime(), a.getTime()));
        adapter.notifyDataSetChanged();
        // Adds up unread counts over all sessions; for example, 2 and 3 give a tab label ending in
        // "(5)".
        int unread = 0;
        for (RecentContact c : contacts) {
            unread += c.getUnreadCount();
        }
        ((MainActivity) getActivity()).updateReminder(MainTab.RECENT_CONTACTS.reminderId, unread);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in onInit so the observer stops receiving updates after the
        // fragment is destroyed.
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(recentContactObserver, false);
    }
}
