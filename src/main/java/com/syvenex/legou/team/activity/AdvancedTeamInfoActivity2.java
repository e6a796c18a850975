/*
 * Shows one team's settings and actions from the backend group detail. onCreate keeps the tid, and
 * every onResume calls load. The reply (type 10023) is stored in group and drawn by show. show
 * finds the current user among the members as me and gives each row a listener that holds this
 * activity. The listeners call back into the static helpers here, which read group and me and send
 * a setting request with type 10200. Any success other than load, dissolve or quit reloads the
 * group, so the rows show the server's latest state.
 */
package com.syvenex.legou.team.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.netease.nim.uikit.api.wrapper.NimToolBarOptions;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.activity.ToolBarOptions;
import com.netease.nim.uikit.common.activity.UI;
import com.netease.nim.uikit.common.media.imagepicker.ImagePickerLauncher;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.netease.nim.uikit.impl.cache.TeamDataCache;
import com.syvenex.apilibrary.bean.BaseRequestBean;
import com.syvenex.apilibrary.bean.BaseResponseData;
import com.syvenex.apilibrary.bean.GroupDetailBean;
import com.syvenex.apilibrary.config.preference.ApiPreferences;
import com.syvenex.apilibrary.http.HttpClient;
import com.syvenex.apilibrary.http.HttpInterface;
import com.syvenex.legou.R;

import java.io.File;

/**
 * Team info screen: the backend group (groupDetail) shown as rows, each row wired to its listener.
 */
public class AdvancedTeamInfoActivity2 extends UI implements HttpInterface {
    /**
     * tid is the team id from the intent, used for the detail request and the member count. group
     * and me stay null until the first detail reply and are replaced on every reload.
     */
    public String tid;
    public GroupDetailBean.WaHuHighGroup group;
    public GroupDetailBean.GroupUser me;

    public static void start(Context context, String tid) {
        context.startActivity(new Intent(context, AdvancedTeamInfoActivity2.class).putExtra("tid", tid));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.team_info_activity);
        ToolBarOptions options = new NimToolBarOptions();
        options.titleString = "群聊信息";
        setToolBar(R.id.toolbar, options);
        tid = getIntent().getStringExtra("tid");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on each resume also refreshes the rows after the user returns from any other
        // screen.
        load();
    }

    public void load() {
        BaseRequestBean bean = new BaseRequestBean();
        bean.addParams("tId", tid);
        HttpClient.groupDetail(bean, this, 10023);
    }

    public void show() {
        me = null;
        // The loop does not stop at the first match, so if the accid appears twice the last entry
        // wins. If nothing matches, the screen closes before any row is wired, so show never
        // attaches listeners while me is null.
        for (GroupDetailBean.GroupUser user : group.highGroups) {
            if (user.accid.equals(ApiPreferences.getAccId())) me = user;
        }
        if (me == null) {
            ToastHelper.showToast(this, "你已不在该群");
            finish();
            return;
        }
        HeadImageView avatar = findView(R.id.team_info_avatar);
        avatar.loadImgForUrl(group.headImage);
        // only owners and managers may set the avatar; others are told it failed
        avatar.setOnClickListener(canManage(this) ? new PickImageClickListener(this) : new ShowErrorMessageClickListener(this));
        row(R.id.team_info_name, "群名称：" + group.tname, new NoOpClickListener(this));
        // The member count comes from the local team cache by tid, not from the group reply.
        row(R.id.team_info_members, "群成员（" + TeamDataCache.getInstance().getTeamById(tid).getMemberCount() + "人）", new TeamMemberListClickListener(this));
        row(R.id.team_info_nick, "我在本群的昵称：" + (me.talkName == null ? "" : me.talkName), new TeamNicknameClickListener(this));
        // Rows given null text keep their label from the layout and only get a listener.
        row(R.id.team_info_announce, null, new AnnouncementClickListener(this));
        row(R.id.team_info_introduce, "群介绍：" + group.introduce, new IntroductionClickListener(this));
        row(R.id.team_info_extension, "群扩展：" + group.extension, new ExtensionClickListener(this));
        row(R.id.team_info_code, null, new TeamCodeClickListener(this));
        row(R.id.team_info_left_rp, null, new LeftRedPacketClickListener(this));
        row(R.id.team_info_manage, null, new ManageClickListener(this));
        row(R.id.team_info_normal, null, new NormalListClickListener(this));
        // onOff shows 开 only for 1, and any other value, including 0, shows 关.
        row(R.id.team_info_onekey, "一键红包：" + onOff(group.onekeyPacket), new OnekeyPacketClickListener(this));
        row(R.id.team_info_top, "置顶聊天：" + onOff(group.top), new GroupTopClickListener(this));
        row(R.id.team_info_notify, "消息免打扰：" + onOff(group.screenNotify), new ScreenNotifyClickListener(this));
        row(R.id.team_info_show_name, "显示群成员昵称：" + onOff(group.showName), new ShowNameClickListener(this));
        row(R.id.team_info_no_grab, "禁止抢红包：" + onOff(group.prohibitRedPacket), new ProhibitRedPacketClickListener(this));
        row(R.id.team_info_mute, "全员禁言：" + onOff(group.mute), new MuteClickListener(this));
        row(R.id.team_info_search, null, new HistorySearchClickListener(this));
        row(R.id.team_info_clear, null, new ClearHistoryClickListener(this));
        row(R.id.team_info_feedback, null, new FeedbackClickListener(this));
        // The same row dissolves for the owner and quits for everyone else, and its label is
        // picked here from me.type.
        row(R.id.team_info_quit, isOwner(this) ? "解散群聊" : "退出群聊", new ConfirmDialogClickListener(this));
    }

    /**
     * Every id passed here must be a TextView in team_info_activity, since the result is used as
     * one.
     */
    public void row(int id, String text, View.OnClickListener listener) {
        TextView view = findView(id);
        if (text != null) view.setText(text);
        view.setOnClickListener(listener);
    }

    public static String onOff(int value) {
        return value == 1 ? "开" : "关";
    }

    /**
     * Needs group to be loaded. The toggles and the avatar upload use it to send groupId.
     */
    public BaseRequestBean groupBean() {
        BaseRequestBean bean = new BaseRequestBean();
        bean.addParams("groupId", group.id);
        return bean;
    }

    /**
     * getGroupInfo and getTeam return the same object: the last loaded group, or null before the
     * first reply.
     */
    public static GroupDetailBean.WaHuHighGroup getGroupInfo(AdvancedTeamInfoActivity2 activity) {
        return activity.group;
    }

    public static GroupDetailBean.WaHuHighGroup getTeam(AdvancedTeamInfoActivity2 activity) {
        return activity.group;
    }

    public static String getTeamId(AdvancedTeamInfoActivity2 activity) {
        return activity.tid;
    }

    public static GroupDetailBean.GroupUser getMyMemberInfo(AdvancedTeamInfoActivity2 activity) {
        return activity.me;
    }

    /**
     * type 2 marks the owner and type 1 a manager, the same values the member list labels use.
     * These helpers read me, so they need show to have found it.
     */
    public static boolean isOwner(AdvancedTeamInfoActivity2 activity) {
        return activity.me.type == 2;
    }

    public static boolean isManager(AdvancedTeamInfoActivity2 activity) {
        return activity.me.type == 1;
    }

    public static boolean isSelfCreator(AdvancedTeamInfoActivity2 activity) {
        return isOwner(activity);
    }

    public static boolean isSelfManager(AdvancedTeamInfoActivity2 activity) {
        return isManager(activity);
    }

    public static boolean canManage(AdvancedTeamInfoActivity2 activity) {
        return isOwner(activity) || isManager(activity);
    }

    // 置顶聊天: setGroupTop
    public static void toggleTop(AdvancedTeamInfoActivity2 activity) {
        // 1 - top flips a 0/1 flag: with top 0 it sends 1, and with top 1 it sends 0. The group id
        // is sent as a string.
        HttpClient.setGroupTop(activity.group.id + "", 1 - activity.group.top, activity, 10200);
    }

    // 消息免打扰: updateScreenNotify
    public static void toggleScreenNotify(AdvancedTeamInfoActivity2 activity) {
        BaseRequestBean bean = activity.groupBean();
        // Same flip as toggleTop, sent as the type parameter next to groupId.
        bean.addParams("type", 1 - activity.group.screenNotify);
        HttpClient.updateScreenNotify(bean, activity, 10200);
    }

    // 显示群成员昵称: updateShowName
    public static void toggleShowName(AdvancedTeamInfoActivity2 activity) {
        BaseRequestBean bean = activity.groupBean();
        bean.addParams("type", 1 - activity.group.showName);
        HttpClient.updateShowName(bean, activity, 10200);
    }

    // 禁止抢红包: allProhibitRedPacket
    public static void toggleProhibitRedPacket(AdvancedTeamInfoActivity2 activity) {
        // Both the id and the flipped flag go out as strings, so prohibitRedPacket 1 sends "0".
        HttpClient.allProhibitRedPacket(activity.group.id + "", (1 - activity.group.prohibitRedPacket) + "", activity, 10200);
    }

    // 全员禁言: forbiddenUser / cancelMute
    public static void toggleMute(AdvancedTeamInfoActivity2 activity) {
        // Mute is switched by choosing the call instead of sending a value: 1 cancels the mute,
        // and any other value mutes.
        if (activity.group.mute == 1) {
            HttpClient.cancelMute(activity.groupBean(), activity, 10200);
        } else {
            HttpClient.forbiddenUser(activity.groupBean(), activity, 10200);
        }
    }

    // 一键红包: onekeyPacket (the backend flips the switch)
    public static void toggleOnekeyPacket(AdvancedTeamInfoActivity2 activity) {
        HttpClient.onekeyPacket(activity.group.id + "", activity, 10200);
    }

    /**
     * Joins the resource text, 失败 and the code, so resource text X with code 408 gives
     * "X失败，错误码：408".
     */
    public static void showErrorMessage(AdvancedTeamInfoActivity2 activity, int messageRes, int errorCode) {
        ToastHelper.showToast(activity, activity.getString(messageRes) + "失败，错误码：" + errorCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 14 with RESULT_OK is handled. A cancelled or unrelated result leaves
        // file null, and nothing is sent.
        File file = requestCode == 14 && resultCode == RESULT_OK ? ImagePickerLauncher.getPickedFile(this, data) : null;
        if (file != null) {
            BaseRequestBean bean = groupBean();
            // The picked file goes into the body next to groupId. The upload's success takes the
            // 10200 path, so the new avatar shows after the reload.
            bean.body.put("file", file);
            HttpClient.updateGroupInfoHead(bean, this, 10200);
        }
    }

    @Override
    public void onSuccess(int requestType, BaseResponseData data) {
        if (requestType == 10023) {
            // Only waHuHighGroup from the reply is kept, and show runs right after, so it always
            // draws the freshly parsed group.
            group = JSON.parseObject(JSON.toJSONString(data.getData()), GroupDetailBean.class).waHuHighGroup;
            show();
        } else if (requestType == 10027 || requestType == 10060) {
            // 10027 is toasted as dissolved and 10060 as quit. Both close the screen instead of
            // reloading.
            ToastHelper.showToast(this, requestType == 10027 ? "群聊已解散" : "已退出群聊");
            finish();
        } else {
            // a setting changed: reload the group to show its new state
            ToastHelper.showToast(this, "设置成功");
            load();
        }
    }

    @Override
    public void onFailure(int requestType, String message) {
        // A failed setting is only toasted. group keeps its old values, so the rows still show
        // what the server last returned.
        ToastHelper.showToast(this, message);
    }

    @Override
    public void onComplete() {
    }
}
