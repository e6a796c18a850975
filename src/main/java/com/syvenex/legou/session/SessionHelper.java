/*
 * Sets the input-panel actions for chats by installing a factory in the UI kit, which calls it
 * with the session type. Team chats get a shorter list that includes a read-receipt action. Every
 * other session type adds transfer, snap-chat and RTS actions. Each call builds a new ArrayList of
 * new action objects, so sessions never share action instances.
 */
package com.syvenex.legou.session;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.syvenex.legou.session.action.AckMessageAction;
import com.syvenex.legou.session.action.CardAction;
import com.syvenex.legou.session.action.FileAction;
import com.syvenex.legou.session.action.GuessAction;
import com.syvenex.legou.session.action.RTSAction;
import com.syvenex.legou.session.action.RedPacketAction;
import com.syvenex.legou.session.action.SnapChatAction;
import com.syvenex.legou.session.action.TipAction;
import com.syvenex.legou.session.action.TransferAction;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Registers the app's input actions for one-to-one and team sessions. */
public class SessionHelper {
    public static void init() {
        NimUIKit.setActionsFactory(SessionHelper::actions);
    }

    private static List<BaseAction> actions(SessionTypeEnum type) {
        if (type == SessionTypeEnum.Team) {
            // Team order: red packet, ack message, card, file, guess, tip.
            return new ArrayList<>(Arrays.asList(new RedPacketAction(), new AckMessageAction(), new CardAction(),
                    new FileAction(), new GuessAction(), new TipAction()));
        }
        // Every non-team type, P2P included, gets this list.
        return new ArrayList<>(Arrays.asList(new RedPacketAction(), new TransferAction(), new CardAction(),
                new FileAction(), new SnapChatAction(), new GuessAction(), new TipAction(), new RTSAction()));
    }
}
