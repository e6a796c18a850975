/*
 * Drives the team info screen end to end under Robolectric for one account that owns one team and
 * is only a plain member of another. open() logs in, delivers a team message so the session
 * appears in recent contacts, opens that session and follows its first toolbar menu item to build
 * the info screen, keeping the activity and its controller in fields. Each test then taps rows
 * with row(), which returns the sub-screen the tap started, fills it with save() or answers
 * dialogs with confirm(), and calls back() to resume the info screen before checking its refreshed
 * text. open() must run first in every test, since all the other helpers read the fields it sets.
 */
package com.syvenex.legou.team;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.Menu;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.business.session.activity.MessageActivity;
import com.netease.nim.uikit.business.team.activity.AdvancedTeamAnnounceActivity;
import com.netease.nim.uikit.business.team.activity.AdvancedTeamManageActivity;
import com.netease.nim.uikit.business.team.activity.AdvancedTeamNicknameActivity;
import com.netease.nim.uikit.business.team.activity.AdvancedTeamNormalListActivity;
import com.netease.nim.uikit.business.team.activity.TeamCodeActivity;
import com.netease.nim.uikit.business.team.activity.TeamPropertySettingActivity;
import com.netease.nimlib.sdk.NIMServer;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.syvenex.apilibrary.event.ClearHistoryMsgEvent;
import com.syvenex.legou.AppTest;
import com.syvenex.legou.R;
import com.syvenex.legou.main.activity.HistorySearchActivity;
import com.syvenex.legou.main.activity.MainActivity;
import com.syvenex.legou.main.model.MainTab;
import com.syvenex.legou.setting.SendFeedbackActivity2;
import com.syvenex.legou.team.activity.AdvancedTeamInfoActivity2;
import com.syvenex.legou.team.activity.AdvancedTeamMemberActivity_new;
import com.syvenex.legou.team.activity.TeamLeftRedPacketActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

public class TeamInfoTest extends AppTest {
    /**
     * Kept besides the activity so back() can pause and resume the same instance.
     */
    ActivityController<AdvancedTeamInfoActivity2> info;
    AdvancedTeamInfoActivity2 a;
    /**
     * Filled only by on(), and only while a test has this object registered on the default
     * EventBus.
     */
    final List<Object> events = new ArrayList<>();

    /** phone logs in (groups 501 and 502 are IM teams through the backend), a message to tid arrives, messages tab → that team → menu 群信息. */
    void open(String phone, String tid) {
        MainActivity main = next(login(phone), MainActivity.class);
        // A message from another account creates the recent-contact entry clicked below; as the
        // newest message, its session is expected at row 0.
        NIMServer.deliver("lg10002", MessageBuilder.createTextMessage(tid, SessionTypeEnum.Team, "今晚八点发红包"));
        click(main.tabViews[MainTab.RECENT_CONTACTS.tabIndex]);
        RecyclerView list = main.fragments[MainTab.RECENT_CONTACTS.tabIndex].getView().findViewById(R.id.recycler_view);
        click(list.getChildAt(0));
        MessageActivity session = next(main, MessageActivity.class);
        Menu menu = ((Toolbar) session.findViewById(R.id.nim_toolbar)).getMenu();
        assertEquals("群信息", menu.getItem(0).getTitle());
        // The action runs through performIdentifierAction as a toolbar tap would, so the session
        // starts the info screen only as a recorded intent.
        menu.performIdentifierAction(menu.getItem(0).getItemId(), 0);
        // Robolectric records started intents without launching them, so the info screen is built
        // from the session's last one, and setup() takes it through create, start and resume.
        info = Robolectric.buildActivity(AdvancedTeamInfoActivity2.class, shadowOf(session).getNextStartedActivity()).setup();
        settle();
        a = info.get();
        // Empties the queue of started intents so later checks see only what taps on the info
        // screen start.
        shadowOf(a).clearNextStartedActivities();
    }

    /** Taps a row and returns the screen it opened. */
    <T extends Activity> T row(int id, Class<T> type) {
        click(a.findViewById(id));
        return next(a, type);
    }

    /** The opened screen closed: the info screen shows again. */
    void back(Activity child) {
        assertTrue(child.isFinishing());
        // Pausing and then resuming the controller plays the return from the child screen; the
        // checks after back() depend on the info screen refreshing its rows on resume.
        info.pause().resume();
        settle();
    }

    String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static ListView list(Activity activity) {
        return activity.findViewById(R.id.team_list);
    }

    /**
     * The edit and button ids are shared by the announcement, nickname, property, search and
     * feedback screens, so one helper fills any of them.
     */
    static void save(Activity activity, String value) {
        type(activity, R.id.team_edit, value);
        click(activity.findViewById(R.id.team_button));
    }

    /**
     * Presses the positive button of the newest dialog; it fails with a ClassCastException if that
     * dialog is not an android.app.AlertDialog.
     */
    static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
    }

    /**
     * EventBus finds this method by its annotation and routes to it by the parameter type.
     */
    @Subscribe
    public void on(ClearHistoryMsgEvent event) {
        events.add(event);
    }

    @Test
    public void ownerEditsTheTeam() throws Exception {
        // The account owns this team, so the quit row reads as dismissing the group.
        open("13800000001", "team501");
        assertEquals("群名称：乐购交流群", text(a, R.id.team_info_name));
        assertEquals("群成员（4人）", text(a, R.id.team_info_members));
        assertEquals("我在本群的昵称：", text(a, R.id.team_info_nick));
        assertEquals("解散群聊", text(a, R.id.team_info_quit));
        // For the owner the name row starts nothing and shows no toast.
        click(a.findViewById(R.id.team_info_name));
        assertNull(shadowOf(a).getNextStartedActivity());
        assertNull(lastToast());

        AdvancedTeamAnnounceActivity announce = row(R.id.team_info_announce, AdvancedTeamAnnounceActivity.class);
        assertEquals(1, list(announce).getCount());
        // A single space is refused like empty input, so the text is trimmed before the check.
        save(announce, " ");
        assertEquals("请输入公告内容", lastToast());
        save(announce, "周末停群维护");
        // The new announcement joins the existing one and is listed first.
        assertEquals(2, list(announce).getCount());
        assertTrue(list(announce).getItemAtPosition(0).toString().startsWith("周末停群维护"));

        AdvancedTeamNicknameActivity nick = row(R.id.team_info_nick, AdvancedTeamNicknameActivity.class);
        save(nick, "");
        assertEquals("请输入昵称", lastToast());
        save(nick, "老张");
        // back() also asserts that saving closed the nickname screen.
        back(nick);
        assertEquals("我在本群的昵称：老张", text(a, R.id.team_info_nick));

        TeamPropertySettingActivity intro = row(R.id.team_info_introduce, TeamPropertySettingActivity.class);
        // The introduction screen opens prefilled with the current text; the extension row opens
        // the same screen class.
        assertEquals("欢迎大家", text(intro, R.id.team_edit));
        save(intro, "只聊购物");
        back(intro);
        TeamPropertySettingActivity ext = row(R.id.team_info_extension, TeamPropertySettingActivity.class);
        save(ext, "每周一团");
        back(ext);
        assertEquals("群介绍：只聊购物", text(a, R.id.team_info_introduce));
        assertEquals("群扩展：每周一团", text(a, R.id.team_info_extension));

        click(a.findViewById(R.id.team_info_avatar));
        // The avatar is picked through a chooser started for result; the test answers it with a
        // three-byte temp file rather than a real image.
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, pick.getAction());
        File image = File.createTempFile("avatar", ".png");
        Files.write(image.toPath(), new byte[]{1, 2, 3});
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        settle();
        assertEquals("设置成功", lastToast());
        // The stored head image path ends with the temp file's name, so the picked file is the one
        // kept.
        assertTrue(a.group.headImage.endsWith(image.getName()));
    }

    @Test
    public void ownerManagesMembers() {
        open("13800000001", "team501");
        AdvancedTeamMemberActivity_new members = row(R.id.team_info_members, AdvancedTeamMemberActivity_new.class);
        // Position 1 carries the admin suffix; tapping position 2 opens a screen whose account
        // extra the next line checks.
        assertEquals("李四（管理员）", list(members).getItemAtPosition(1));
        list(members).performItemClick(null, 2, 0);
        assertEquals("lg10003", shadowOf(members).getNextStartedActivity().getStringExtra("account"));

        AdvancedTeamNormalListActivity normal = row(R.id.team_info_normal, AdvancedTeamNormalListActivity.class);
        assertEquals(2, list(normal).getCount());
        assertEquals("王五", list(normal).getItemAtPosition(0));

        // Each tap toggles the admin role and the list keeps admins above plain members: tapping
        // position 2 promotes that member, who reads as admin at 2; tapping position 1 then
        // demotes the earlier admin, who drops to position 2 as a member; tapping the owner at 0
        // changes nothing and all four rows remain.
        AdvancedTeamManageActivity manage = row(R.id.team_info_manage, AdvancedTeamManageActivity.class);
        list(manage).performItemClick(null, 2, 0);
        settle();
        assertEquals("设置成功", lastToast());
        assertEquals("管理员  王五", list(manage).getItemAtPosition(2));
        list(manage).performItemClick(null, 1, 0);
        settle();
        assertEquals("成员  李四（点击设为管理员）", list(manage).getItemAtPosition(2));
        list(manage).performItemClick(null, 0, 0);
        assertEquals(4, list(manage).getCount());

        // The code screen shows the team id that open() was given.
        assertEquals("群号：team501", text(row(R.id.team_info_code, TeamCodeActivity.class), R.id.team_code_text));
    }

    @Test
    public void historyFeedbackAndLeftPackets() {
        open("13800000001", "team501");
        // This second message also contains the searched keyword, so the search finds it and the
        // one open() delivered.
        NIMServer.deliver("lg10003", MessageBuilder.createTextMessage("team501", SessionTypeEnum.Team, "红包抢到了"));
        HistorySearchActivity search = row(R.id.team_info_search, HistorySearchActivity.class);
        save(search, "红包");
        // Results come oldest first: the newer message, prefixed with its sender's display name,
        // sits at position 1.
        assertEquals(2, list(search).getCount());
        assertTrue(list(search).getItemAtPosition(1).toString().startsWith("王五：红包抢到了"));
        save(search, "没有的话");
        assertEquals("没有找到相关消息", lastToast());

        // Registered only around the clear, so exactly one event shows the confirmation posted it
        // once; the server-side history of the team for account lg10001 must also be empty.
        EventBus.getDefault().register(this);
        click(a.findViewById(R.id.team_info_clear));
        confirm();
        EventBus.getDefault().unregister(this);
        assertEquals(1, events.size());
        assertTrue(NIMServer.messages("lg10001", "team501", SessionTypeEnum.Team).isEmpty());

        // Empty feedback is refused; filled feedback shows success and closes the screen.
        SendFeedbackActivity2 feedback = row(R.id.team_info_feedback, SendFeedbackActivity2.class);
        save(feedback, "");
        assertEquals("请输入反馈内容", lastToast());
        save(feedback, "有人发广告");
        assertEquals("提交成功", lastToast());
        assertTrue(feedback.isFinishing());

        TeamLeftRedPacketActivity left = row(R.id.team_info_left_rp, TeamLeftRedPacketActivity.class);
        // The left-packet list is expected to hold exactly one item for this team.
        assertEquals(1, left.adapter.getItemCount());
    }

    @Test
    public void switchesFlipAndOwnerDismisses() {
        open("13800000001", "team501");
        // All six rows start off, each tap turns its own row on, and a second tap on mute turns it
        // off again, so the rows toggle rather than only set.
        int[] rows = {R.id.team_info_top, R.id.team_info_notify, R.id.team_info_show_name, R.id.team_info_no_grab, R.id.team_info_mute, R.id.team_info_onekey};
        for (int id : rows) {
            assertTrue(text(a, id).endsWith("：关"));
            click(a.findViewById(id));
            // The row text is the failure message, naming the row that did not flip.
            assertTrue(text(a, id), text(a, id).endsWith("：开"));
        }
        click(a.findViewById(R.id.team_info_mute));
        assertTrue(text(a, R.id.team_info_mute).endsWith("：关"));
        // Dismissing as owner goes through a confirm dialog and then closes the info screen.
        click(a.findViewById(R.id.team_info_quit));
        confirm();
        assertEquals("群聊已解散", lastToast());
        assertTrue(a.isFinishing());
    }

    @Test
    public void plainMemberIsLimitedAndLeaves() {
        // Here the same account is only a plain member: the quit row reads as leaving, personal
        // switches such as pinning still work, and team-wide ones are refused with a toast.
        open("13800000001", "team502");
        assertEquals("群成员（2人）", text(a, R.id.team_info_members));
        assertEquals("退出群聊", text(a, R.id.team_info_quit));
        click(a.findViewById(R.id.team_info_top));
        assertEquals("置顶聊天：开", text(a, R.id.team_info_top));
        click(a.findViewById(R.id.team_info_no_grab));
        assertEquals("只有群主和管理员可以操作", lastToast());
        // The refused switch stays off, so it changes only with permission.
        assertEquals("禁止抢红包：关", text(a, R.id.team_info_no_grab));
        click(a.findViewById(R.id.team_info_avatar));
        // The avatar tap starts no picker and only toasts the error code the test expects.
        assertNull(shadowOf(a).getNextStartedActivity());
        assertEquals("设置群头像失败，错误码：104", lastToast());

        AdvancedTeamAnnounceActivity announce = row(R.id.team_info_announce, AdvancedTeamAnnounceActivity.class);
        // The announcement screen hides its publish button for a plain member.
        assertEquals(View.GONE, announce.findViewById(R.id.team_button).getVisibility());
        AdvancedTeamMemberActivity_new members = row(R.id.team_info_members, AdvancedTeamMemberActivity_new.class);
        // Opening a member's private chat from the list is refused in this team.
        list(members).performItemClick(null, 0, 0);
        assertEquals("本群不允许私聊", lastToast());
        AdvancedTeamManageActivity manage = row(R.id.team_info_manage, AdvancedTeamManageActivity.class);
        // Role changes are refused for a plain member.
        list(manage).performItemClick(null, 1, 0);
        assertEquals("只有群主和管理员可以设置", lastToast());

        // Leaving also goes through a confirm dialog and closes the info screen.
        click(a.findViewById(R.id.team_info_quit));
        confirm();
        assertEquals("已退出群聊", lastToast());
        assertTrue(a.isFinishing());
    }
}
