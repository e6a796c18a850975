/*
 * Exercises the chat action bar buttons other than payments: contact card, file,
 * burn-after-reading image, guess, tip, real-time session and read-receipt message. Each test
 * calls open first, which sets the shared main and session fields. press then finds an action by
 * its title, the picker or edit screen it starts is driven, and answer hands that screen's result
 * back to the chat. Sent messages are read back from NIMServer with last, using the owner's copy
 * of a session, so a message from lg10001 is looked up under the receiving account.
 */
package com.syvenex.legou.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.netease.nim.uikit.business.contact.selector.activity.ContactSelectActivity;
import com.netease.nim.uikit.business.session.activity.MessageActivity;
import com.netease.nim.uikit.extension.CardAttachment;
import com.netease.nim.uikit.extension.GuessAttachment;
import com.netease.nim.uikit.extension.SnapChatAttachment;
import com.netease.nimlib.sdk.NIMServer;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.syvenex.legou.AppTest;
import com.syvenex.legou.R;
import com.syvenex.legou.file.browser.FileBrowserActivity;
import com.syvenex.legou.main.activity.MainActivity;
import com.syvenex.legou.session.activity.SendAckMsgActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SessionActionJobTest extends AppTest {
    /**
     * Short aliases for the two session types used in lookups.
     */
    static final SessionTypeEnum P2P = SessionTypeEnum.P2P, TEAM = SessionTypeEnum.Team;
    MainActivity main;
    MessageActivity session;

    /** The session the newest message (from 李四, to me or to team501) puts at the top of the messages tab. */
    void open(String sessionId, SessionTypeEnum type) {
        // The incoming message from lg10002 makes this session the newest, so it sits in row 0 of
        // the messages tab. This holds whether sessionId is the own account for a P2P chat or
        // team501.
        main = SessionJobTest.messagesTab();
        NIMServer.deliver("lg10002", MessageBuilder.createTextMessage(sessionId, type, "在吗"));
        session = SessionJobTest.open(main, 0);
    }

    void press(int titleId) {
        LinearLayout bar = session.findViewById(R.id.nim_action_bar);
        for (int i = 0; i < bar.getChildCount(); i++) {
            // Buttons are matched by their shown text rather than by position, because the bar's
            // order differs between P2P and team chats.
            if (((Button) bar.getChildAt(i)).getText().equals(session.getString(titleId))) {
                click(bar.getChildAt(i));
                return;
            }
        }
        // Reached when no button carries the title, for example a P2P-only action such as 阅后即焚
        // pressed in a team chat.
        throw new AssertionError("no action " + session.getString(titleId));
    }

    /** Hands what a screen the session opened answered back to the session. */
    void answer(Activity screen) {
        // Robolectric does not pass a finished screen's result to its caller, so it is handed over
        // here. settle then lets the sending work queued on the main looper finish.
        shadowOf(session).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        settle();
    }

    static IMMessage last(String owner, String sessionId, SessionTypeEnum type) {
        List<IMMessage> list = NIMServer.messages(owner, sessionId, type);
        // Returns the newest message in the owner's copy of the session, or null when there is
        // none.
        return list.isEmpty() ? null : list.get(list.size() - 1);
    }

    void pick(Activity picker, int position) {
        ListView list = picker.findViewById(R.id.nim_contact_list);
        // The child at position is passed as the clicked view, so position must be among the
        // laid-out rows.
        list.performItemClick(list.getChildAt(position), position, position);
    }

    @Test
    public void cardSendsPickedContactsCard() {
        NIMServer.addFriends("lg10001", "lg10002", "lg10003", "support_account");
        open("lg10001", P2P);
        press(R.string.card_str);
        ContactSelectActivity picker = next(session, ContactSelectActivity.class);
        click(picker.findViewById(R.id.nim_contact_confirm));
        // Confirming with nothing chosen keeps the picker open with a prompt.
        assertEquals("请选择联系人", lastToast());
        assertFalse(picker.isFinishing());
        pick(picker, 2);
        click(picker.findViewById(R.id.nim_contact_confirm));
        answer(picker);
        // The contact at position 2 is not found as a user, so no card is sent. lg10001 still
        // holds only the incoming message, and the progress dialog is closed.
        assertEquals("用户不存在", lastToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(1, NIMServer.messages("lg10001", "lg10002", P2P).size());
        press(R.string.card_str);
        picker = next(session, ContactSelectActivity.class);
        pick(picker, 1);
        click(picker.findViewById(R.id.nim_contact_confirm));
        answer(picker);
        CardAttachment card = (CardAttachment) last("lg10002", "lg10001", P2P).getAttachment();
        assertEquals(16, card.type);
        // Position 1 is 王五, so the card carries that contact's nickname, account and user id, read
        // from the receiver lg10002's copy.
        assertEquals("王五|lg10003|aes10003", card.nickname + "|" + card.accid + "|" + card.userId);
        assertTrue(SessionJobTest.rows(session).endsWith("张三：[名片]\n"));
        assertEquals("李四|[名片]", SessionJobTest.row(SessionJobTest.list(main), 0));
        // an empty pick sends nothing
        shadowOf(session).receiveResult(picker.getIntent(), Activity.RESULT_OK, new Intent().putStringArrayListExtra("RESULT_DATA", new ArrayList<>()));
        settle();
        // Two messages remain, the incoming one and the earlier card, and the chat stays open.
        assertEquals(2, NIMServer.messages("lg10001", "lg10002", P2P).size());
        assertFalse(session.isFinishing());

        // a session for "a,b": one card to each, then it closes
        session = Robolectric.buildActivity(MessageActivity.class, new Intent(session, MessageActivity.class)
                .putExtra("account", "lg10002,lg10003").putExtra("type", P2P)).setup().get();
        press(R.string.card_str);
        picker = next(session, ContactSelectActivity.class);
        pick(picker, 0);
        click(picker.findViewById(R.id.nim_contact_confirm));
        answer(picker);
        // Position 0 is lg10002, so in the two-peer chat each peer gets that card. Each copy is
        // read under the receiving account.
        assertEquals("lg10002", ((CardAttachment) last("lg10003", "lg10001", P2P).getAttachment()).accid);
        assertEquals("lg10002", ((CardAttachment) last("lg10002", "lg10001", P2P).getAttachment()).accid);
        assertEquals("发送成功", lastToast());
        assertTrue(session.isFinishing());
    }

    @Test
    public void fileSendsBrowsedFile() throws Exception {
        File docs = new File(Environment.getExternalStorageDirectory(), "docs");
        docs.mkdirs();
        // The 123 bytes written here become the size checked on the sent attachment.
        new FileOutputStream(new File(docs, "report.pdf")).write(new byte[123]);
        new File(Environment.getExternalStorageDirectory(), "z.txt").createNewFile();
        open("lg10001", P2P);
        press(R.string.file_str);
        FileBrowserActivity browser = next(session, FileBrowserActivity.class);
        ListView list = browser.findViewById(R.id.list_view);
        // Directories are listed with a trailing slash, and the root holds docs/ and z.txt.
        assertEquals("docs/", list.getAdapter().getItem(0));
        list.performItemClick(null, 0, 0);
        assertEquals("report.pdf", list.getAdapter().getItem(0));
        // Back moves the browser up to the parent folder instead of closing it.
        browser.onBackPressed();
        assertEquals("docs/,z.txt", list.getAdapter().getItem(0) + "," + list.getAdapter().getItem(1));
        list.performItemClick(null, 0, 0);
        // The first click enters docs again; the second picks report.pdf, which sets the browser's
        // result.
        list.performItemClick(null, 0, 0);
        answer(browser);
        FileAttachment file = (FileAttachment) last("lg10002", "lg10001", P2P).getAttachment();
        assertEquals("report.pdf|123", file.getDisplayName() + "|" + file.getSize());
        assertTrue(SessionJobTest.rows(session).endsWith("张三：report.pdf\n"));
    }

    @Test
    public void snapChatSendsPickedImage() throws Exception {
        File image = new File(Environment.getExternalStorageDirectory(), "photo.jpg");
        new FileOutputStream(image).write(new byte[77]);
        open("lg10001", P2P);
        press(R.string.input_panel_snapchat);
        Intent asked = shadowOf(session).peekNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, asked.getAction());
        // A cancelled chooser sends nothing, so lg10001 still has only the incoming message.
        shadowOf(session).receiveResult(asked, Activity.RESULT_CANCELED, null);
        assertEquals(1, NIMServer.messages("lg10001", "lg10002", P2P).size());
        shadowOf(session).receiveResult(asked, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        IMMessage sent = last("lg10002", "lg10001", P2P);
        assertEquals("阅后即焚消息", sent.getContent());
        // The message is kept out of history, roaming and self-sync. The attachment takes its path
        // and 77-byte size from the picked file.
        assertFalse(sent.getConfig().enableHistory || sent.getConfig().enableRoaming || sent.getConfig().enableSelfSync);
        SnapChatAttachment snap = (SnapChatAttachment) sent.getAttachment();
        assertEquals(image.getPath() + "|77", snap.getPath() + "|" + snap.getSize());
    }

    @Test
    public void guessTipAndRts() {
        open("lg10001", P2P);
        Set<String> values = new HashSet<>();
        // The guess value varies between presses, so twenty presses are used to see more than one
        // result. Each message's text equals its attachment value's description.
        for (int i = 0; i < 20; i++) {
            press(R.string.input_panel_guess);
            IMMessage m = last("lg10002", "lg10001", P2P);
            values.add(m.getContent());
            assertEquals(((GuessAttachment) m.getAttachment()).getValue().getDesc(), m.getContent());
        }
        assertTrue(values.size() > 1);
        press(R.string.input_panel_tip);
        IMMessage tip = last("lg10002", "lg10001", P2P);
        assertEquals("一条Tip测试消息", tip.getContent());
        // Tip messages are sent with push turned off.
        assertFalse(tip.getConfig().enablePush);
        press(R.string.input_panel_rts);
        assertNull(lastToast());
        // Robolectric reports an active network by default, so the first press passes the check.
        // Clearing the network makes the second press show the network error.
        shadowOf((ConnectivityManager) session.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        press(R.string.input_panel_rts);
        assertEquals(session.getString(R.string.rts_network_error), lastToast());
    }

    @Test
    public void ackMessageInTeam() {
        open("team501", TEAM);
        press(R.string.input_panel_ack_msg);
        SendAckMsgActivity edit = next(session, SendAckMsgActivity.class);
        click(edit.findViewById(R.id.btn_submit));
        assertEquals("请输入消息内容", lastToast());
        type(edit, R.id.edit_content, "明天开会");
        click(edit.findViewById(R.id.btn_submit));
        answer(edit);
        IMMessage ack = last("lg10003", "team501", TEAM);
        assertEquals("明天开会", ack.getContent());
        assertTrue(ack.needMsgAck());
        assertTrue(SessionJobTest.rows(session).endsWith("张三：明天开会\n"));
        // Raising team501 above 100 members makes the read-receipt action refuse.
        NIMServer.teams.get("team501").memberCount = 101;
        press(R.string.input_panel_ack_msg);
        assertEquals("已读回执适用于小于100人的群", lastToast());
        Intent opened = shadowOf(session).getNextStartedActivity();
        // Passes when nothing was started or the started intent names no component, so no edit
        // screen is opened.
        assertNull(opened == null ? null : opened.getComponent());
    }
}
