/*
 * Shows a team's owner and admins followed by its plain members and, for users allowed to manage,
 * toggles admin rights on tap. Loading is a chain: groupDetail (type 10023) yields the group, and
 * its id feeds getOwnerAndAdmin (type 1), whose answer builds the list. Setting or removing an
 * admin answers with type 2, which reruns the whole chain so the list reflects the change.
 */
package com.netease.nim.uikit.business.team.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.api.wrapper.NimToolBarOptions;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.activity.ToolBarOptions;
import com.netease.nim.uikit.common.activity.UI;
import com.syvenex.apilibrary.bean.BaseRequestBean;
import com.syvenex.apilibrary.bean.BaseResponseData;
import com.syvenex.apilibrary.bean.GroupDetailBean;
import com.syvenex.apilibrary.http.HttpClient;
import com.syvenex.apilibrary.http.HttpInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * Owner and admins (getOwnerAndAdmin) followed by the plain members; when canManage, tapping an admin
 * removes it (removeAdmin) and tapping a plain member makes it an admin (setAdmin).
 */
public class AdvancedTeamManageActivity extends UI implements HttpInterface {
    /**
     * Set by the groupDetail answer. Its id goes into every later request, and its highGroups
     * supply the plain members.
     */
    public GroupDetailBean.WaHuHighGroup group;
    /**
     * Row i of the list is rows.get(i): first the owner-and-admin answer, then the type 0 members
     * appended in order. It starts empty and the list has no adapter until the chain finishes, so
     * no tap can reach a null group.
     */
    public List<GroupDetailBean.GroupUser> rows = new ArrayList<>();

    public static void start(Context context, String teamId, boolean canManage) {
        context.startActivity(new Intent(context, AdvancedTeamManageActivity.class).putExtra("teamId", teamId).putExtra("canManage", canManage));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.team_list_activity);
        ToolBarOptions options = new NimToolBarOptions();
        options.titleString = "群管理员";
        setToolBar(R.id.toolbar, options);
        ((ListView) findView(R.id.team_list)).setOnItemClickListener((parent, view, position, id) -> {
            GroupDetailBean.GroupUser user = rows.get(position);
            // canManage comes from the launcher; without it every tap only shows a toast.
            if (!getIntent().getBooleanExtra("canManage", false)) {
                ToastHelper.showToast(this, "只有群主和管理员可以设置");
            } else if (user.type == 1) {
                HttpClient.removeAdmin(group.id + "", user.userId + "", this, 2);
            } else if (user.type == 0) {
                HttpClient.setAdmin(group.id + "", user.userId + "", this, 2);
            }
        });
        load();
    }

    public void load() {
        BaseRequestBean bean = new BaseRequestBean();
        bean.addParams("tId", getIntent().getStringExtra("teamId"));
        HttpClient.groupDetail(bean, this, 10023);
    }

    @Override
    public void onSuccess(int requestType, BaseResponseData data) {
        if (requestType == 10023) {
            group = JSON.parseObject(JSON.toJSONString(data.getData()), GroupDetailBean.class).waHuHighGroup;
            // The second request can start only once the group id is known.
            HttpClient.getOwnerAndAdmin(group.id + "", this, 1);
        } else if (requestType == 2) {
            ToastHelper.showToast(this, "设置成功");
            load();
        } else {
            rows = JSON.parseArray(JSON.toJSONString(data.getData()), GroupDetailBean.GroupUser.class);
            List<String> names = new ArrayList<>();
            // Type 2 rows are labelled as the owner, and every other row in this answer as an
            // admin.
            for (GroupDetailBean.GroupUser user : rows) names.add((user.type == 2 ? "群主  " : "管理员  ") + user.username);
            // Only the type 0 users of highGroups are appended, each with a hint that tapping
            // makes them an admin.
            for (GroupDetailBean.GroupUser user : group.highGroups) {
                if (user.type == 0) {
                    rows.add(user);
                    names.add("成员  " + user.username + "（点击设为管理员）");
                }
            }
            ((ListView) findView(R.id.team_list)).setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        }
    }

    @Override
    public void onFailure(int requestType, String message) {
        ToastHelper.showToast(this, message);
    }

    @Override
    public void onComplete() {
    }
}
