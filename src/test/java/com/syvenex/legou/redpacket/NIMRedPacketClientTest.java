/*
 * Checks the red-packet client's token handling. Asking for a token before any login reports the
 * feature unavailable and leaves no token. Logging in through a chat obtains the token tied to
 * that account. Once the user's own profile is missing from the server, the red-packet action
 * starts no screen.
 */
package com.syvenex.legou.redpacket;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.netease.nimlib.sdk.NIMServer;
import com.syvenex.legou.AppTest;

import org.junit.Test;

public class NIMRedPacketClientTest extends AppTest {

    @Test
    public void tokenOnLoginAndNoScreenWithoutOwnInfo() {
        NIMRedPacketClient.clearAuthToken();
        NIMRedPacketClient.requestAuthToken();
        assertEquals("红包功能不可用", lastToast());
        assertNull(NIMRedPacketClient.authToken);
        Activity chat = SendSingleRedPacketTest.chat("13800000002", "lg10001", false);
        assertEquals("rp-token-lg10002", NIMRedPacketClient.authToken);
        NIMServer.users.remove("lg10002");
        // The last pending start is compared by identity; an unchanged object means the click
        // started nothing new.
        Object last = shadowOf(chat).peekNextStartedActivityForResult();
        click(SendSingleRedPacketTest.action(chat));
        assertSame(last, shadowOf(chat).peekNextStartedActivityForResult());
    }
}
