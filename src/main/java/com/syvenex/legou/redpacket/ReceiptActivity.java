/*
 * Shows one received transfer message: its amount, sender, transfer time and status, plus a button
 * to accept it when opened for the receiving side. onCreate reads the message and its
 * TransferAttachment from the intent, then builds the UI, which at once asks the server for the
 * transfer by order number as request type 10078. Tapping confirm sends request type 10085 through
 * ConfirmClickListener. Both replies come back through the HttpInterface callbacks, where
 * onSuccess switches on the type. A successful confirm stores a local tip message, marks the chat
 * message read, asks for a list refresh, notifies the sender and reloads the transfer.
 */
package com.syvenex.legou.redpacket;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.netease.nim.uikit.DemoCache;
import com.netease.nim.uikit.api.wrapper.NimToolBarOptions;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.activity.ToolBarOptions;
import com.netease.nim.uikit.common.activity.UI;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.netease.nim.uikit.extension.TransferAttachment;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.CustomNotificationConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.payeasenet.service.sdk.R;
import com.syvenex.apilibrary.bean.BaseRequestBean;
import com.syvenex.apilibrary.bean.BaseResponseData;
import com.syvenex.apilibrary.bean.EventBusMessage;
import com.syvenex.apilibrary.bean.TransferBean;
import com.syvenex.apilibrary.http.HttpClient;
import com.syvenex.apilibrary.http.HttpInterface;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import p.a.y.e.a.s.e.net.ImageLoader;
import p.a.y.e.a.s.e.net.SessionManager;
import org.greenrobot.eventbus.EventBus;

public class ReceiptActivity extends UI implements HttpInterface {
    /**
     * This is a static field, set by start. It always refers to the most recently started receipt;
     * the confirm-success path uses this instance's own message.
     */
    public static IMMessage currentMessage;
    public Button confirmButton;
    public IMMessage message;
    public TransferAttachment transferAttachment;
    public TextView sourceText;
    public TextView amountText;
    public TextView timeText;
    public TextView statusText;
    public TextView receiptTimeText;
    public ImageView avatarView;
    public boolean showConfirm;

    /**
     * Static accessor that ConfirmClickListener uses to read the order number; it returns null
     * until onCreate has set the field.
     */
    public static TransferAttachment getTransferAttachment(ReceiptActivity activity)
    {
        return activity.transferAttachment;
    }

    /**
     * showConfirm travels under the extra key "direction", which onCreate reads back. With
     * CLEAR_TOP and SINGLE_TOP, an instance already at the top of the task is reused instead of
     * stacking a new one.
     */
    public static void start(Context context, IMMessage message, boolean showConfirm)
    {
        Intent intent = new Intent(context, ReceiptActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("message", message);
        intent.putExtra("direction", showConfirm);
        currentMessage = message;
        context.startActivity(intent);
    }

    public final void sendOpenNotification()
    {
        try
        {
            // JSON payload for the sender: msgType 1 and notifyType 2 are fixed values, while the
            // "get" fields name the receiver (the logged-in user) and the "push" fields name the
            // message's sender.
            JSONObject nofity = new JSONObject();
            nofity.put("msgType", 1);
            nofity.put("notifyType", 2);
            nofity.put("getAccId", SessionManager.getUser().getAccid());
            nofity.put("pushAccId", this.message.getFromAccount());
            nofity.put("getUserName", SessionManager.getUser().getUsername());
            nofity.put("pushUserName", this.message.getFromNick());
            Log.d("sendOpenNotification", "sendOpenNotification: " + nofity.toString());
            CustomNotification notification = new CustomNotification();
            notification.setFromAccount(DemoCache.getAccount());
            notification.setSessionId(this.message.getSessionId());
            // Delivered even when the recipient is offline, with a push whose text names the
            // receiver, without the nickname in the push and without raising the unread count.
            notification.setSendToOnlineUserOnly(false);
            notification.setSessionType(this.message.getSessionType());
            CustomNotificationConfig config = new CustomNotificationConfig();
            config.enablePush = true;
            config.enablePushNick = false;
            config.enableUnreadCount = false;
            notification.setConfig(config);
            notification.setApnsText(SessionManager.getUser().getUsername() + "领取了你的转账");
            notification.setContent(nofity.toString());
            // The callback ignores every outcome, and the catch below swallows any exception while
            // building the payload, so a failed notification is never shown to the user.
            NIMClient.getService(MsgService.class).sendCustomNotification(notification).setCallback(new RequestCallback<Void>()
            {
                @Override
                public void onSuccess(Void param)
                {
                }

                @Override
                public void onFailed(int code)
                {
                }

                @Override
                public void onException(Throwable exception)
                {
                }
            });
        }
        catch (Exception ignored) {}
    }

    public final void saveReceiptTipMessage(IMMessage message)
    {
        try
        {
            TransferAttachment transferAttachment = (TransferAttachment)message.getAttachment();
            Map<String, Object> content = new HashMap(1);
            // Tip text follows the pattern 你领取了<sender name>的转账 and is stored in the remote
            // extension under "content".
            content.put("content", "你领取了" + transferAttachment.getUserName() + "的转账");
            IMMessage tipMessage = MessageBuilder.createTipMessage(message.getSessionId(), message.getSessionType());
            tipMessage.setRemoteExtension(content);
            CustomMessageConfig config = new CustomMessageConfig();
            config.enableUnreadCount = false;
            tipMessage.setConfig(config);
            // Marked as sent and saved only to the local store with notify true; it does not count
            // as unread.
            tipMessage.setStatus(MsgStatusEnum.success);
            NIMClient.getService(MsgService.class).saveMessageToLocal(tipMessage, true).setCallback(new RequestCallback<Void>()
            {
                @Override
                public void onSuccess(Void param)
                {
                }

                @Override
                public void onFailed(int code)
                {
                }

                @Override
                public void onException(Throwable exception)
                {
                }
            });
        }
        catch (Exception ignored) {}
    }

    public final void getData()
    {
        BaseRequestBean baseRequestBean = new BaseRequestBean();
        // Relies on transferAttachment from onCreate; the reply reaches onSuccess as type 10078.
        baseRequestBean.addParams("orderNo", this.transferAttachment.getOrderNum());
        HttpClient.queryTranByOrderNo(baseRequestBean, this, 10078);
    }

    public final void initUI()
    {
        confirmButton = findViewById(R.id.receipt_confirm_button);
        sourceText = findViewById(R.id.receipt_source);
        amountText = findView(R.id.receipt_amount);
        statusText = findView(R.id.receipt_status);
        avatarView = findView(R.id.receipt_avatar);
        timeText = findView(R.id.receipt_transfer_time);
        receiptTimeText = findView(R.id.receipt_received_time);
        // The source line and confirm button appear only when the screen was opened with
        // showConfirm true; a later SUCCESS status hides the button again.
        if (this.showConfirm)
        {
            this.sourceText.setVisibility(View.VISIBLE);
            this.confirmButton.setVisibility(View.VISIBLE);
        }
        else
        {
            this.confirmButton.setVisibility(View.GONE);
            this.sourceText.setVisibility(View.GONE);
        }

        // The query starts before the listener is attached, and both depend on transferAttachment
        // already being set.
        getData();
        confirmButton.setOnClickListener(new ConfirmClickListener(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receipt);
        ToolBarOptions options = new NimToolBarOptions();
        options.titleString = "转账";
        setToolBar(R.id.toolbar, options);
        // The message must be read before initUI, since getData and the confirm listener both read
        // the attachment taken from it.
        this.message = (IMMessage)this.getIntent().getExtras().getSerializable("message");
        this.transferAttachment = (TransferAttachment)this.message.getAttachment();
        // Defaults to false when the extra is absent, which hides the confirm button.
        this.showConfirm = this.getIntent().getBooleanExtra("direction", false);
        initUI();
    }

    @Override
    public void onComplete()
    {
        // Runs after each request finishes and dismisses the progress dialog opened by the confirm
        // click.
        DialogMaker.dismissProgressDialog();
    }

    @Override
    public void onFailure(int code, String msg)
    {
        // Shows the server's message and closes the dialog; the views keep their current values.
        ToastHelper.showToast(this, msg);
        DialogMaker.dismissProgressDialog();
    }

    @Override
    public void onSuccess(int type, BaseResponseData responseData)
    {
        switch (type)
        {
            case 10078:
                // Round-trips the untyped data through a JSON string to bind it to TransferBean.
                TransferBean transferBean = JSON.parseObject(JSON.toJSONString(responseData.getData()), TransferBean.class);
                if (transferBean != null)
                {
                    timeText.setText("转账时间:" + transferBean.getCreateDateTime());
                    sourceText.setText("来自" + transferBean.getUsername() + "的转账");
                    amountText.setText("￥" + transferBean.getAmount());
                    // Only the exact status "SUCCESS" counts as received: it shows the received
                    // icon, hides the button and adds the receipt time when one is present. Any
                    // other status shows the sender's head image as pending.
                    if (transferBean.getOrderStatus().equals("SUCCESS"))
                    {
                        statusText.setText("已收钱");
                        ImageLoader.with(this).load(R.mipmap.ic_transfer_received).into(avatarView);
                        confirmButton.setVisibility(View.GONE);
                        if (transferBean.getReceiptDateTime() != null)
                        {
                            receiptTimeText.setText("收款时间:" + transferBean.getReceiptDateTime());
                        }

                    }
                    else
                    {
                        statusText.setText("待确认收钱");
                        ImageLoader.with(this).load(transferBean.getHeadImage()).into(avatarView);
                    }
                }
                break;
            case 10085:
                // Uses this instance's message, not the static currentMessage.
                saveReceiptTipMessage(message);
                message.setStatus(MsgStatusEnum.read);
                NIMClient.getService(MsgService.class).updateIMMessageStatus(message);
                // Posts MESSAGE_REFRESH_LIST on the default EventBus for any subscriber to that
                // event.
                EventBus.getDefault().post(new EventBusMessage("MESSAGE_REFRESH_LIST"));
                sendOpenNotification();
                // Reloads the transfer so the screen switches to the received state once the
                // server reports SUCCESS.
                getData();
                break;
            default:
                break;
        }
    }
}
