/*
 * Covers the messages tab and the chat screen opened from it. messagesTab creates team501, logs in
 * and switches to the recent contacts tab. list lays out its RecyclerView, row reads a row as
 * name|content, and open starts the chat at a row. rows and actions flatten a chat's messages and
 * action titles into strings, which SessionActionJobTest and TransferJobTest reuse. The test
 * checks ordering, unread counts, sending, a custom attachment and the options menu.
 */
package com.syvenex.legou.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.Menu;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.business.session.activity.MessageActivity;
import com.netease.nim.uikit.extension.RedPacketOpenedAttachment;
import com.netease.nimlib.sdk.NIMServer;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.syvenex.legou.AppTest;
import com.syvenex.legou.R;
import com.syvenex.legou.main.activity.MainActivity;
import com.syvenex.legou.main.model.MainTab;
import com.syvenex.legou.team.activity.AdvancedTeamInfoActivity2;

import org.junit.Test;
import org.robolectric.fakes.RoboMenu;

import java.util.List;

public class SessionJobTest extends AppTest {

    /** Logs in as 张三 with 李四 and team501 around, opens the messages tab. */
    public static MainActivity messagesTab() {
        NIMServer.createTeam("team501", "乐购交流群", "lg10001", "lg10002", "lg10003");
        MainActivity main = next(login("13800000001"), MainActivity.class);
        // tabViews and fragments share the tab's tabIndex, so the same index picks the tab button
        // here and its fragment in list.
        click(main.tabViews[MainTab.RECENT_CONTACTS.tabIndex]);
        return main;
    }

    public static RecyclerView list(MainActivity main) {
        RecyclerView rv = main.fragments[MainTab.RECENT_CONTACTS.tabIndex].getView().findViewById(R.id.recycler_view);
        // The list is measured and laid out by hand at 480 by 4000, so its rows exist as children
        // for getChildAt to return.
        rv.measure(0, 0);
        rv.layout(0, 0, 480, 4000);
        return rv;
    }

    public static String row(RecyclerView rv, int i) {
        TextView name = rv.getChildAt(i).findViewById(R.id.tv_name);
        TextView content = rv.getChildAt(i).findViewById(R.id.tv_content);
        return name.getText() + "|" + content.getText();
    }

    /** Opens the session in row i of the messages tab. */
    public static MessageActivity open(MainActivity main, int i) {
        click(list(main).getChildAt(i));
        return next(main, MessageActivity.class);
    }

    public static String rows(MessageActivity session) {
        ListView lv = session.findViewById(R.id.nim_message_list);
        StringBuilder b = new StringBuilder();
        // Each adapter item's text form becomes one line, in the sender：content shape the
        // assertions expect.
        for (int i = 0; i < lv.getAdapter().getCount(); i++) b.append(lv.getAdapter().getItem(i)).append('\n');
        return b.toString();
    }

    public static String actions(MessageActivity session) {
        LinearLayout bar = session.findViewById(R.id.nim_action_bar);
        StringBuilder b = new StringBuilder();
        // Titles are joined by spaces and the trailing one is trimmed.
        for (int i = 0; i < bar.getChildCount(); i++) b.append(((Button) bar.getChildAt(i)).getText()).append(' ');
        return b.toString().trim();
    }

    @Test
    public void messagesTabListsAndOpensSessions() {
        MainActivity main = messagesTab();
        RecyclerView rv = list(main);
        assertEquals(1, rv.getAdapter().getItemCount());
        // Before any delivery only support_account is listed, with empty content.
        assertEquals("support_account|", row(rv, 0));
        NIMServer.deliver("lg10002", MessageBuilder.createTextMessage("lg10001", SessionTypeEnum.P2P, "在吗"));
        NIMServer.deliver("lg10003", MessageBuilder.createTextMessage("team501", SessionTypeEnum.Team, "大家好"));
        settle();
        rv = list(main);
        assertEquals(3, rv.getAdapter().getItemCount());
        // Rows are newest first: the team message came last, so it is row 0 and the P2P chat is
        // row 1.
        assertEquals("乐购交流群|大家好", row(rv, 0));
        assertEquals("李四|在吗", row(rv, 1));

        assertEquals("消息(2)", main.tabViews[MainTab.RECENT_CONTACTS.tabIndex].getText().toString());
        MessageActivity p2p = open(main, 1);
        assertEquals("李四", p2p.getTitle().toString());
        assertEquals("李四：在吗\n", rows(p2p));
        // reading the session clears its unread count, on the IM server and in the tab
        assertEquals(0, NIMServer.recents("lg10001").get("P2P|lg10002").getUnreadCount());
        // Two unread sessions gave 消息(2); opening the P2P one drops the count to 消息(1) and blanks
        // its row's unread badge.
        assertEquals("消息(1)", main.tabViews[MainTab.RECENT_CONTACTS.tabIndex].getText().toString());
        assertEquals("", ((TextView) list(main).getChildAt(1).findViewById(R.id.tv_unread)).getText().toString());
        // typed text is sent and shows on both sides; blank text sends nothing
        type(p2p, R.id.nim_message_input, "你好");
        click(p2p.findViewById(R.id.nim_send_button));
        assertEquals("李四：在吗\n张三：你好\n", rows(p2p));
        assertEquals("", ((TextView) p2p.findViewById(R.id.nim_message_input)).getText().toString());
        assertEquals("你好", NIMServer.messages("lg10002", "lg10001", SessionTypeEnum.P2P).get(1).getContent());
        // Blank text is not sent, so lg10002 still has 2 messages, 在吗 and 你好.
        type(p2p, R.id.nim_message_input, "  ");
        click(p2p.findViewById(R.id.nim_send_button));
        assertEquals(2, NIMServer.messages("lg10002", "lg10001", SessionTypeEnum.P2P).size());
        NIMServer.deliver("lg10002", MessageBuilder.createTextMessage("lg10001", SessionTypeEnum.P2P, "回个话"));
        // Messages delivered while the chat is open appear without reopening it.
        assertEquals("李四：在吗\n张三：你好\n李四：回个话\n", rows(p2p));
        // The P2P bar has 转账, 阅后即焚 and 实时会话, which the team bar lacks; the team bar adds 已读回执.
        assertEquals("红包 转账 名片 文件 阅后即焚 猜拳 提醒 实时会话", actions(p2p));
        // an opened-red-packet notice comes back as the same attachment
        RedPacketOpenedAttachment opened = new RedPacketOpenedAttachment();
        opened.sendAccount = "lg10001";
        opened.openAccount = "lg10002";
        NIMServer.deliver("lg10002", MessageBuilder.createCustomMessage("lg10001", SessionTypeEnum.P2P, opened));
        // The custom message shows as [消息] in the chat and in the tab, and its session moves to
        // row 0.
        assertTrue(rows(p2p).endsWith("李四：[消息]\n"));
        assertEquals("李四|[消息]", row(list(main), 0));
        List<IMMessage> got = NIMServer.messages("lg10001", "lg10002", SessionTypeEnum.P2P);
        opened = (RedPacketOpenedAttachment) got.get(got.size() - 1).getAttachment();
        // belongTo holds for the send and open accounts set above and not for lg10003.
        assertTrue(opened.belongTo("lg10001") && opened.belongTo("lg10002") && !opened.belongTo("lg10003"));
        Menu menu = new RoboMenu(p2p);
        p2p.onCreateOptionsMenu(menu);
        // A P2P chat's options menu stays empty.
        assertEquals(0, menu.size());

        // 李四's newest notice moved the P2P session to row 0, so the team session is now row 1.
        MessageActivity team = open(main, 1);
        assertEquals("乐购交流群", team.getTitle().toString());
        assertEquals("王五：大家好\n", rows(team));
        type(team, R.id.nim_message_input, "收到");
        click(team.findViewById(R.id.nim_send_button));
        // Index 1 because index 0 is the earlier 大家好.
        assertEquals("收到", NIMServer.messages("lg10003", "team501", SessionTypeEnum.Team).get(1).getContent());
        assertEquals("红包 已读回执 名片 文件 猜拳 提醒", actions(team));
        team.onCreateOptionsMenu(menu);
        assertEquals("群信息", menu.getItem(0).getTitle().toString());
        // The single team menu item opens the team info screen with this team's tid.
        team.onOptionsItemSelected(menu.getItem(0));
        assertEquals("team501", next(team, AdvancedTeamInfoActivity2.class).getIntent().getStringExtra("tid"));
    }
}
