/*
 * Extends the JPush common service without overriding anything, so the SDK's own service behaviour
 * applies unchanged.
 */
package com.syvenex.legou.push;

import cn.jpush.android.service.JCommonService;

public class PushService extends JCommonService {
}
