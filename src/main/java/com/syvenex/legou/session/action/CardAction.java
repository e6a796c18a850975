/*
 * Shares a contact card into the current session. onClick opens a contact selector, and its result
 * supplies an account id that is sent to HttpClient.getCardInfo while a progress dialog shows. On
 * success, the returned username, head image and aesId fill a CardAttachment. That attachment is
 * sent as one chat room message, or as one custom message per comma-separated session account.
 */
package com.syvenex.legou.session.action;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.contact.selector.activity.ContactSelectActivity;
import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nim.uikit.business.team.helper.TeamHelper;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.netease.nim.uikit.extension.CardAttachment;
import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.syvenex.apilibrary.bean.BaseResponseData;
import com.syvenex.apilibrary.http.HttpClient;
import com.syvenex.apilibrary.http.HttpInterface;
import com.syvenex.legou.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CardAction extends BaseAction {

    public CardAction() {
        super(R.drawable.n_ic_card_icon, R.string.card_str);
    }


    public void getSelect() {
        ContactSelectActivity.Option option = TeamHelper.getCreateContactSelectOption(null, 1);
        NimUIKit.startContactSelector(getActivity(), option, makeRequestCode(3));
    }

    @Override
    public void onClick() {
        getSelect();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the first selected account is used later, both for the lookup and as the card's
        // account.
        final ArrayList<String> selected = data.getStringArrayListExtra("RESULT_DATA");
        // An empty selection returns before any dialog or request, so nothing is left to dismiss.
        if (selected.size()==0){
            return;
        }
        // The dialog is closed in onComplete, and onFailure also closes it after showing the
        // server message.
        DialogMaker.showProgressDialog(getActivity(),"\u53d1\u9001\u4e2d...");
        HttpClient.getCardInfo(selected.get(0), new HttpInterface() {
            @Override
            public void onComplete() {
                DialogMaker.dismissProgressDialog();
            }

            @Override
            public void onFailure(int code, String message) {
                ToastHelper.showToast(getActivity(), message);
                DialogMaker.dismissProgressDialog();
            }

            @Override
            public void onSuccess(int code, BaseResponseData data) {
                // The payload must convert to a JSON object or the cast fails, and a missing key
                // reads as null.
                JSONObject jsonObject = (JSONObject) JSON.toJSON(data.getData());
                String nickname = jsonObject.getString("username");
                String headImage = jsonObject.getString("headImage");
                String userId = jsonObject.getString("aesId");

                CardAttachment cardAttachment = new CardAttachment(16, nickname, headImage, selected.get(0),userId );
                // A null container falls through to the per-account branch below.
                if (getContainer() != null && getContainer().sessionType == SessionTypeEnum.ChatRoom) {
                    ChatRoomMessage chatRoomMessage = ChatRoomMessageBuilder.createChatRoomCustomMessage(getAccount(), cardAttachment);
                    sendMessage(chatRoomMessage);
                } else {
                    // For example, account "a,b" sends two messages, to a and to b, then shows the
                    // toast and finishes the activity. Account "a" sends one message and the
                    // screen stays open.
                    List<String> accountList = Arrays.asList(getAccount().split(","));
                    for (String account : accountList) {
                        IMMessage msg = MessageBuilder.createCustomMessage(account, getSessionType(), cardAttachment);
                        sendMessage(msg);
                    }
                    if (accountList.size() > 1) {
                        ToastHelper.showToast(getActivity(), "\u53d1\u9001\u6210\u529f");
                        getContainer().activity.finish();
                    }
                }
            }
        },10012);
    }




}
