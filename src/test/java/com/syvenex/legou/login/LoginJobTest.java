package com.syvenex.legou.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.netease.nimlib.sdk.NIMServer;
import com.syvenex.legou.AppTest;
import com.syvenex.legou.main.activity.MainActivity;

import org.junit.Test;

public class LoginJobTest extends AppTest {

    @Test
    public void goodLoginOpensMainScreen() {
        LoginActivity login = login("13800000001");
        next(login, MainActivity.class);
        assertTrue(login.isFinishing());
        assertEquals("lg10001", NIMServer.account);
    }
}
