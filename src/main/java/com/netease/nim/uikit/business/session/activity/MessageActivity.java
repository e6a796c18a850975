/*
 * Runs one chat session, P2P or team, identified by the account and session type in its intent.
 * The message list is reloaded from local storage on resume, after each send and whenever the
 * receive observer sees a message for this session. Tapping a row opens a transfer receipt or a
 * bill screen. Input actions come from NimUIKit and are bound to this screen as their ModuleProxy.
 * Results of activities they start are routed back by decoding the action's position from the
 * request code.
 */
package com.netease.nim.uikit.business.session.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.netease.nim.uikit.DemoCache;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nim.uikit.common.activity.ToolBarOptions;
import com.netease.nim.uikit.common.activity.UI;
import com.netease.nim.uikit.extension.CardAttachment;
import com.netease.nim.uikit.extension.PayAttachment;
import com.netease.nim.uikit.extension.TransferAttachment;
import com.netease.nim.uikit.impl.cache.TeamDataCache;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.team.model.Team;
import com.syvenex.legou.redpacket.ReceiptActivity;
import com.syvenex.legou.team.activity.AdvancedTeamInfoActivity2;
import com.syvenex.legou.user.NormalBillActivity;
import com.syvenex.legou.user.WithdrawBillActivity;

import java.util.ArrayList;
import java.util.List;

/** The session screen (P2P or team): its messages, one row each, and its input actions as buttons. */
public class MessageActivity extends UI implements BaseAction.ModuleProxy {
    private String account;
    private SessionTypeEnum sessionType;
    private List<BaseAction> actions;
    /**
     * refresh keeps this list index-aligned with the adapter rows, so a clicked position indexes
     * it directly.
     */
    private final List<IMMessage> messages = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    /**
     * Registered in onCreate and removed in onDestroy. Refreshes once per batch, and only if at
     * least one message has this session's id and type; refresh reloads everything, so later
     * matches in the same batch need nothing more.
     */
    private final Observer<List<IMMessage>> receiveObserver = list -> {
        for (IMMessage m : list) {
            if (account.equals(m.getSessionId()) && m.getSessionType() == sessionType) {
                refresh();
                return;
            }
        }
    };

    public static void start(Context context, String account, SessionTypeEnum sessionType) {
        Intent intent = new Intent(context, MessageActivity.class).putExtra("account", account).putExtra("type", sessionType);
        // Starting an activity from a non-Activity context, such as the application context,
        // requires FLAG_ACTIVITY_NEW_TASK; from an Activity the new screen joins that Activity's
        // task.
        if (!(context instanceof android.app.Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nim_message_activity);
        account = getIntent().getStringExtra("account");
        sessionType = (SessionTypeEnum) getIntent().getSerializableExtra("type");
        ToolBarOptions options = new ToolBarOptions();
        Team team = sessionType == SessionTypeEnum.Team ? TeamDataCache.getInstance().getTeamById(account) : null;
        // Team sessions show the cached team's name, or the raw team id when the cache has no
        // entry; P2P sessions show the peer's display name.
        options.titleString = sessionType == SessionTypeEnum.Team ? (team == null ? account : team.getName()) : UserInfoHelper.getUserName(account);
        setToolBar(R.id.nim_toolbar, options);

        ListView listView = findView(R.id.nim_message_list);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<>());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> openAttachment(messages.get(position)));

        EditText input = findView(R.id.nim_message_input);
        findView(R.id.nim_send_button).setOnClickListener(v -> {
            String text = input.getText().toString();
            // Whitespace-only text is not sent and stays in the field; any other text is sent
            // untrimmed.
            if (TextUtils.isEmpty(text.trim())) return;
            sendMessage(MessageBuilder.createTextMessage(account, sessionType, text));
            input.setText("");
        });

        // A new list for each screen. The loop binds each action to the shared container with its
        // list position, which must equal its index in actions because onActivityResult looks
        // actions up by that position.
        actions = NimUIKit.createActions(sessionType);
        BaseAction.Container container = new BaseAction.Container(this, account, sessionType, this);
        LinearLayout bar = findView(R.id.nim_action_bar);
        for (int i = 0; i < actions.size(); i++) {
            BaseAction action = actions.get(i);
            action.bind(container, i);
            Button button = new Button(this);
            button.setText(action.getTitleId());
            button.setCompoundDrawablesWithIntrinsicBounds(0, action.getIconResId(), 0, 0);
            button.setOnClickListener(v -> action.onClick());
            bar.addView(button);
        }
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(receiveObserver, true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears the unread count each time the screen comes to the front, then reloads so
        // messages that arrived while it was away appear.
        NIMClient.getService(MsgService.class).clearUnreadCount(account, sessionType);
        refresh();
    }

    @Override
    protected void onDestroy() {
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(receiveObserver, false);
        super.onDestroy();
    }

    @Override
    public void sendMessage(IMMessage message) {
        // Reloads right after handing the message to the SDK, without waiting for the send result.
        NIMClient.getService(MsgService.class).sendMessage(message, false);
        refresh();
    }

    /** Reloads this session's stored messages, oldest first. */
    private void refresh() {
        messages.clear();
        // Anchors an empty message at time Long.MAX_VALUE and queries older messages from there,
        // so at most the newest 1000 stored messages of this session are loaded.
        messages.addAll(NIMClient.getService(MsgService.class).queryMessageListExBlock(
                MessageBuilder.createEmptyMessage(account, sessionType, Long.MAX_VALUE), QueryDirectionEnum.QUERY_OLD, 1000, true));
        adapter.clear();
        // Each row is the sender's display name, a full-width colon, then the summary of the
        // message.
        for (IMMessage m : messages) adapter.add(UserInfoHelper.getUserName(m.getFromAccount()) + "：" + summary(m.getContent(), m.getAttachment()));
    }

    /** A message's short text: its content, else a word for its attachment (also the messages tab's preview). */
    public static String summary(String content, MsgAttachment a) {
        // Non-empty content wins over any attachment. With no attachment, the content is returned
        // as it is, even if empty or null. Example: empty content with a FileAttachment named
        // a.pdf gives "[文件] a.pdf".
        if (!TextUtils.isEmpty(content) || a == null) return content;
        if (a instanceof TransferAttachment) return "[转账]";
        if (a instanceof PayAttachment) return "[账单]";
        if (a instanceof CardAttachment) return "[名片]";
        if (a instanceof FileAttachment) return "[文件] " + ((FileAttachment) a).getDisplayName();
        // Any other attachment type gets the generic label.
        return "[消息]";
    }

    /** Transfer → receipt (confirm for the receiver); pay notice → its bill screen (1, 6, 11 normal bills, else withdrawal). */
    private void openAttachment(IMMessage m) {
        MsgAttachment a = m.getAttachment();
        if (a instanceof TransferAttachment) {
            // The last argument is true only when the sender is not the logged-in account held in
            // DemoCache.
            ReceiptActivity.start(this, m, !m.getFromAccount().equals(DemoCache.getAccount()));
        } else if (a instanceof PayAttachment) {
            int type = ((PayAttachment) a).getNotifyType();
            // Any other notify type, including unknown ones, opens WithdrawBillActivity. Both
            // screens receive the type and the attachment itself; other attachments and plain text
            // do nothing on tap.
            boolean normal = type == 1 || type == 6 || type == 11;
            startActivity(new Intent(this, normal ? NormalBillActivity.class : WithdrawBillActivity.class)
                    .putExtra("type", type).putExtra("PayAttachment", a));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reverses BaseAction.makeRequestCode. Example: 772 gives index (772 >> 8) - 1 = 2 and
        // code 772 & 0xff = 4. Codes below 256 give index -1 and are ignored, and so are results
        // other than RESULT_OK.
        int index = (requestCode >> 8) - 1;
        if (resultCode == RESULT_OK && index >= 0 && index < actions.size()) {
            actions.get(index).onActivityResult(requestCode & 0xff, resultCode, data);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Only team sessions get the menu entry; P2P sessions show an empty menu.
        if (sessionType == SessionTypeEnum.Team) menu.add("群信息");
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Opens team info with this session's id for any selected item.
        AdvancedTeamInfoActivity2.start(this, account);
        return true;
    }
}
