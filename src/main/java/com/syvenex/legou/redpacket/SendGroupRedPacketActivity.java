/*
 * Screen for sending a group red packet, either a normal packet split into a count or an exclusive
 * one for chosen members. start refuses to open it while the group or the current user is muted.
 * onCreate reads the group and target, builds the UI and requests the member list, which
 * sendRedPacket needs before it sends anything. A send click is validated in handleClick, an order
 * is created over HTTP, and the order's reply starts the wallet payment, whose callback finishes
 * with RESULT_OK on success, or one second later while payment is still processing.
 */
package com.syvenex.legou.redpacket;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ehking.sdk.wepay.interfaces.WalletPay;
import com.ehking.sdk.wepay.net.bean.AuthType;
import com.netease.nim.uikit.DemoCache;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.wrapper.NimToolBarOptions;
import com.netease.nim.uikit.business.contact.selector.activity.ContactSelectActivity;
import com.netease.nim.uikit.business.team.helper.TeamHelper;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.activity.ToolBarOptions;
import com.netease.nim.uikit.common.activity.UI;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.TeamMember;
import com.payeasenet.service.sdk.R;
import com.syvenex.apilibrary.bean.BaseRequestBean;
import com.syvenex.apilibrary.bean.BaseResponseData;
import com.syvenex.apilibrary.bean.GroupDetailBean;
import com.syvenex.apilibrary.bean.SendRedpacketBean;
import com.syvenex.apilibrary.http.HttpClient;
import com.syvenex.apilibrary.http.HttpInterface;
import com.syvenex.apilibrary.log.LogRecorder;
import com.syvenex.apilibrary.util.AspectDoubleClick;
import com.syvenex.legou.adapter.RedPacketUserAdapter;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;

import p.a.y.e.a.s.e.net.SendGroupRedPacketClickClosure;
import org.aspectj.lang.JoinPoint;
import p.a.y.e.a.s.e.net.AmountUtils;
import org.aspectj.runtime.reflect.Factory;

public class SendGroupRedPacketActivity extends UI implements HttpInterface, View.OnClickListener, RedPacketUserAdapter.UserSelectCallback {
    public EditText amountEdit, messageEdit, countEdit;
    public TextView amountPreview, modeTitle;

    public Button sendButton;

    public String amount, message;
    public String groupId;
    public String targetAccid;


    public RecyclerView userRecyclerView;
    public RedPacketUserAdapter userAdapter;

    /**
     * Selected recipient accids plus a "def" placeholder entry; the placeholder is removed before
     * opening the contact selector and before building the request, and appended again after a
     * selection returns.
     */
    public ArrayList<String> selectedAccids = new ArrayList<>();
    public List<GroupDetailBean.GroupUser> groupUsers;

    public LinearLayout exclusiveLayout, normalLayout;

    /**
     * 0 is the normal mode using the count field, 1 the exclusive mode using selectedAccids.
     */
    public int packetMode = 0;

    public SendRedpacketBean redPacketBean;

    /**
     * Set from the count field in normal mode, or from the number of selected recipients in
     * exclusive mode.
     */
    public int packetCount;

    // 红包金额的输入过滤
    public InputFilter amountFilter = (source, start, end, dest, dstart, dend) -> {
        String sourceContent = source.toString();
        // Applies only to text inserted at the start of the field: a leading "0" or "." becomes
        // "0.", so typing "." into an empty field gives "0." and a whole amount cannot begin with
        // 0.
        if (dend == 0 && (sourceContent.equals("0") || sourceContent.equals("."))) {
            return "0.";
        }
        return null;
    };

    public InputFilter countFilter = (source, start, end, dest, dstart, dend) -> {
        String sourceContent = source.toString();
        // A "0" typed at the start of the count field is dropped, so the count cannot begin with
        // zero.
        if (dend == 0 && sourceContent.equals("0")) {
            return "";
        }
        return null;
    };


    /**
     * The context must be an Activity, as it is cast to start this screen for a result; a toast
     * and early return replace the launch when the whole group is muted or the current account is
     * among the muted members.
     */
    public static void start(Context context, String groupId, String targetAccid, int requestCode) {
        // 查询群是否被禁言
        boolean isBanned = NimUIKit.getTeamProvider().getTeamById(groupId).isAllMute();

        // 查询是否被禁言
        TeamService ts = NIMClient.getService(TeamService.class);
        List<TeamMember> members = ts.queryMutedTeamMembers(groupId);

        if (isBanned) {
            // 全群禁言 不可以发红包
            ToastHelper.showToast(context, "全体禁言中，不可以发红包");
            return;
        }

        if (members.size() != 0) {
            for (TeamMember member : members) {
                if (member.getAccount().equals(DemoCache.getAccount())) {
                    ToastHelper.showToast(context, "您已被禁言，不可以发红包");
                    return; // 被禁言，不可以在群内发送红包
                }
            }
        }

        Intent intent = new Intent();
        // onCreate reads these extras back under the same keys; an empty target accid opens normal
        // mode, otherwise exclusive mode with that member preselected.
        intent.putExtra("TARGET_GROUP_ID", groupId);
        intent.putExtra("TARGET_ACCID", targetAccid);
        intent.setClass(context, SendGroupRedPacketActivity.class);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_group_redpacket);

        ToolBarOptions options = new NimToolBarOptions();
        options.titleString = "发红包";
        options.titleColor = R.color.white;
        options.navigateId = com.netease.nim.uikit.R.drawable.actionbar_white_back_icon;
        options.backgrounpColor = com.netease.nim.uikit.R.color.color_blue_0888ff;
        setToolBar(R.id.toolbar, options);

        // Extras must be read before initUI, which picks the starting mode from targetAccid.
        groupId = getIntent().getStringExtra("TARGET_GROUP_ID");
        targetAccid = getIntent().getStringExtra("TARGET_ACCID");

        initUI();

        // The reply arrives in onSuccess under code 10023 and fills groupUsers; until then
        // sendRedPacket returns without sending.
        requestGroupDetail();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        WalletPay.Companion.getInstance().releaseActivity();
        // Drops a queued delayed finish so finishWithResult cannot run after the screen is
        // destroyed.
        handler.removeMessages(RED_PACKAGE_TRANSLATE_QUERY_START);
    }

    public final void setRedPacketMode(int packetMode) {
        // The mode label shows the name of the other mode, which a tap on it switches to: normal
        // mode shows 专属红包 and exclusive mode shows 普通红包.
        if (packetMode == 0) {
            exclusiveLayout.setVisibility(View.GONE);
            normalLayout.setVisibility(View.VISIBLE);
            modeTitle.setText("专属红包");
        }
        if (packetMode == 1) {
            exclusiveLayout.setVisibility(View.VISIBLE);
            normalLayout.setVisibility(View.GONE);
            modeTitle.setText("普通红包");
        }
    }

    public final void requestGroupDetail() {
        BaseRequestBean baseRequestBean = new BaseRequestBean();
        baseRequestBean.addParams("tId", groupId);
        HttpClient.groupDetail(baseRequestBean, this, 10023);
    }

    public final void initUI() {
        amountEdit = findViewById(R.id.amount_input);
        amountEdit.setFilters(new InputFilter[]{amountFilter});

        messageEdit = findViewById(R.id.message_input);
        amountPreview = findViewById(R.id.amount_preview);
        sendButton = findViewById(R.id.send_button);
        countEdit = findViewById(R.id.et_count);
        countEdit.setFilters(new InputFilter[]{countFilter});
        exclusiveLayout = findViewById(R.id.layout_exclusive);
        userRecyclerView = findViewById(R.id.user_list);

        normalLayout = findViewById(R.id.layout_normal);
        modeTitle = findViewById(R.id.tv_mode);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(SendGroupRedPacketActivity.this);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        userRecyclerView.setLayoutManager(linearLayoutManager);
        userAdapter = new RedPacketUserAdapter(SendGroupRedPacketActivity.this);

        userAdapter.setListener(this);

        userRecyclerView.setAdapter(userAdapter);

        amountEdit.addTextChangedListener(amountWatcher);

        sendButton.setOnClickListener(this);

        modeTitle.setOnClickListener(this);

        // The placeholder goes in first here, so a preselected target follows it; after a selector
        // result it is appended at the end instead.
        selectedAccids.add("def");
        if (TextUtils.isEmpty(targetAccid)) {
            packetMode = 0;
            setRedPacketMode(0);
        } else {
            selectedAccids.add(targetAccid);
            packetMode = 1;
            setRedPacketMode(1);
        }
        userAdapter.setUsers(selectedAccids);
        userAdapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            // 103 is the code onUserSelected passes to the contact selector; the returned list
            // replaces the selection and gets the placeholder appended again.
            case 103:
                if (resultCode == Activity.RESULT_OK) {
                    selectedAccids = data.getStringArrayListExtra("RESULT_DATA");
                    selectedAccids.add("def");
                    userAdapter.setUsers(selectedAccids);
                    userAdapter.notifyDataSetChanged();
                }
                break;
        }
    }

    public TextWatcher amountWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The preview mirrors the trimmed amount text on every change.
            amountPreview.setText(amountEdit.getText().toString().trim());
        }

        @Override
        public void afterTextChanged(Editable s) {
            String temp = s.toString().trim();
            int posDot = temp.indexOf(".");
            if (posDot < 0) {
                return;
            }
            // Keeps at most two decimals by deleting the character after the second: for "1.234"
            // posDot is 1 and there are 3 decimals, so index 4 is removed, giving "1.23".
            if (temp.length() - posDot - 1 > 2) {
                s.delete(posDot + 3, posDot + 4);
            }

        }
    };

    /**
     * 创建红包订单的请求码
     */
    private final static int UPAY_TRANSFORM_CREATE = 10082;
    public static JoinPoint.StaticPart onClickStaticPart;
    /**
     * Runs finishWithResult when the delayed message posted for a processing payment comes due.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == RED_PACKAGE_TRANSLATE_QUERY_START) {
                finishWithResult();
            }
        }
    };

    // 点击事件交由防重复点击的切面处理
    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            AspectDoubleClick.aspectOf().onClickListener(new SendGroupRedPacketClickClosure(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any throwable, checked ones included, is rethrown as is rather than wrapped.
            throw sneakyThrow(throwable);
        }
    }

    static {
        // Builds onClickStaticPart when the class loads, before any onClick needs it for its join
        // point.
        initJoinPoint();
    }

    /**
     * Send checks run in order and stop at the first failure: amount present, amount above zero,
     * count 1 to 100 in normal mode, at least one recipient in exclusive mode.
     */
    public static final void handleClick(SendGroupRedPacketActivity activity, View view, JoinPoint joinPoint) {
        switch (view.getId()) {
            case R.id.send_button:
                activity.amount = activity.amountEdit.getText().toString().trim();
                activity.message = activity.messageEdit.getText().toString().trim();

                if (TextUtils.isEmpty(activity.amount) || activity.amount.equals(".")) {
                    ToastHelper.showToast(activity, "请输入红包金额");
                    return;
                }

                // compareTo below 1 means zero or less, so "0.00" is rejected while "0.01" passes.
                if (new BigDecimal(activity.amount).compareTo(new BigDecimal("0")) < 1) {
                    ToastHelper.showToast(activity, "红包金额不能少于0.01元");
                    return;
                }

                if (activity.packetMode == 0) {
                    if (TextUtils.isEmpty(activity.countEdit.getText().toString().trim())) {
                        // An empty count field means a single packet.
                        activity.packetCount = 1;
                    } else {
                        activity.packetCount = Integer.parseInt(activity.countEdit.getText().toString().trim());
                    }
                    if (activity.packetCount <= 0 || activity.packetCount > 100) {
                        ToastHelper.showToast(activity, "请输入最大未100的红包数量");
                        return;
                    }
                }

                // No real recipient is selected when the size equals the placeholder count: [def]
                // has size 1 with the placeholder, an empty list size 0 without it.
                if (activity.packetMode == 1 && activity.selectedAccids.size() == (activity.selectedAccids.contains("def") ? 1 : 0)) {
                    ToastHelper.showToast(activity, "请选择领取人");
                    return;
                }
                activity.sendRedPacket();
                break;
            case R.id.tv_mode :
                // A tap on the mode label flips the mode between 0 and 1 and swaps the layouts.
                activity.packetMode = activity.packetMode == 0 ? 1 : 0;
                activity.setRedPacketMode(activity.packetMode);
                break;
            default:
                break;
        }
    }

    public static void initJoinPoint() {
        Factory factory = new Factory("SendGroupRedPacketActivity.java", SendGroupRedPacketActivity.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.syvenex.legou.redpacket.SendGroupRedPacketActivity", "android.view.View", "v", "", "void"), 265);
    }

    @Override
    @SuppressLint("LongLogTag")
    public void onSuccess(int requestCode, BaseResponseData response) {
        Log.d("SendGroupRPActivity", "onSuccess: requestCode = " + requestCode + ", data = " + response.getData());
        switch (requestCode) {
            case 10023:
                // The response data is turned back into JSON so its waHuHighGroup part can be
                // parsed into the bean.
                String object = JSON.toJSONString(response.getData());
                JSONObject jsonObject = JSON.parseObject(object);

                String highGroups = jsonObject.get("waHuHighGroup").toString();

                GroupDetailBean.WaHuHighGroup detailBean = JSON.parseObject(highGroups, GroupDetailBean.WaHuHighGroup.class);

                groupUsers = detailBean.getHighGroups();
                // With no members the exclusive recipients cannot be mapped, so the screen closes.
                if (groupUsers == null || groupUsers.size() == 0) {
                    ToastHelper.showToast(this, "群成员未空");
                    // 群成员为空，不可以发红包
                    finish();
                }
                break;
            case UPAY_TRANSFORM_CREATE:
                // The created order carries the merchant, wallet, token and request id that
                // startWalletPay hands to the wallet.
                redPacketBean = JSON.parseObject(JSON.toJSONString(response.getData()), SendRedpacketBean.class);
                startWalletPay();
                break;
        }
    }

    private static final int RED_PACKAGE_TRANSLATE_QUERY_START = 0x0001;

    @Override
    public void onFailure(int requestCode, String error) {
        ToastHelper.showToast(this, error);
        // A failed request also hides the progress dialog shown by sendRedPacket.
        DialogMaker.dismissProgressDialog();
    }

    @Override
    public void onUserSelected(String accid) {
        // The placeholder is removed so only real accids are preselected in the selector; the
        // result returns to onActivityResult under 103, where it is added again.
        selectedAccids.remove("def");
        ContactSelectActivity.Option option = TeamHelper.getContactSelectOptionWhiteSelected(selectedAccids);
        option.type = ContactSelectActivity.ContactSelectType.TEAM_MEMBER;
        option.title = "选择领取人";
        option.teamId = groupId;
        option.allowSelectEmpty = true;
        NimUIKit.startContactSelector(SendGroupRedPacketActivity.this, option, 103);
   }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onComplete() {
        // Hides the progress dialog shown while the order is created.
        DialogMaker.dismissProgressDialog();
    }

    public void startWalletPay() {
        WalletPay uPay = WalletPay.Companion.getInstance();
        uPay.init(SendGroupRedPacketActivity.this);
        uPay.setIsRandomKeyboard(false);
        uPay.setWalletPayCallback(new WalletPay.WalletPayCallback() {
            @Override
            public void callback(@Nullable String mchNo, @Nullable String status, @Nullable String message) {
                Log.e("SendGroupRPActivity", "goUPayRecharge: status = " + status);
                LogRecorder.getInstance().write("group WalletPayCallback: source = " + mchNo + ", status = " + status + ", errorMessage = " + message);

                // A null status is ignored; SUCCESS finishes at once, PROCESS shows a waiting
                // dialog and finishes a second later, and any other status only shows the message.
                if (status == null) {
                    return;
                }
                if (status.equals("SUCCESS")) {
                    selectedAccids.clear();
                    finishWithResult();
                } else if (status.equals("PROCESS")) {
                    DialogMaker.showProgressDialog(SendGroupRedPacketActivity.this, "查询支付状态中", false);

                    // Removing first keeps at most one delayed finish queued if PROCESS is
                    // reported more than once.
                    handler.removeMessages(RED_PACKAGE_TRANSLATE_QUERY_START);
                    handler.sendEmptyMessageDelayed(RED_PACKAGE_TRANSLATE_QUERY_START, 1000L);
                }else {
                    ToastHelper.showToast(SendGroupRedPacketActivity.this, message);
                }
            }
        });

        // redPacketBean must already hold the created order, which onSuccess sets just before
        // calling this method.
        uPay.evoke(redPacketBean.getObject().getMerchantId(), redPacketBean.getObject().getWalletId(), redPacketBean.getObject().getToken(),
                AuthType.REDPACKET.name(), redPacketBean.getObject().getRequestId());
    }


    /**
     * The empty result intent only tells the caller of start that the packet was paid or is being
     * processed.
     */
    public final void finishWithResult() {
        DialogMaker.dismissProgressDialog();
        Intent intent = new Intent();
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    public final void sendRedPacket() {
        // Nothing is sent before the member list arrives, because exclusive recipients are mapped
        // through it.
        if (groupUsers == null) {
            return;
        }
        DialogMaker.showProgressDialog(this, "获取订单中...");
        BaseRequestBean baseRequestBean = new BaseRequestBean();
        baseRequestBean.addParams("packetType", "GROUP_LUCK");
        // The amount is sent as converted by AmountUtils.toCents.
        baseRequestBean.addParams("amount", AmountUtils.toCents(amount));

        if (packetMode == 1) { //专属红包
            selectedAccids.remove("def");
            String teamMembers = "";
            // Each selected accid is matched against the members and its user id joined with
            // commas: selection [a, b] with a→11 and b→12 gives "11,12" and packetCount 2.
            for (int i = 0; i < selectedAccids.size(); i ++) {
                for (int j = 0; j < groupUsers.size(); j++) {
                    if (groupUsers.get(j).getAccid().equals(selectedAccids.get(i))) {
                        if (i == 0) {
                            teamMembers = "" + groupUsers.get(j).getUserId();
                        } else {
                            teamMembers = teamMembers + "," + groupUsers.get(j).getUserId();
                        }
                    }
                }
            }
            // In exclusive mode the count is the number of selected recipients, whatever the count
            // field holds.
            packetCount = selectedAccids.size();
            baseRequestBean.addParams("targetUserId", teamMembers);
        }

        // In normal mode packetCount is the value handleClick already checked.
        baseRequestBean.addParams("packetCount", packetCount);
        baseRequestBean.addParams("msg", message);
        baseRequestBean.addParams("groupId", groupId);

        HttpClient.redPackageCreate(baseRequestBean, this, UPAY_TRANSFORM_CREATE);

        Log.d("SendGroupRPActivity", "UPAY_TRANSFORM_CREATE send: " + baseRequestBean.getBody());
    }

    // 将受检异常原样抛出
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to the type parameter is erased and never checked at runtime, so the throwable
        // passes through untouched; the declared return type lets callers write throw.
        throw (T) thrown;
    }
}
