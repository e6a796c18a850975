// Stands in for the RTC engine's parameter store: settings the app configured, by key.
package com.netease.nrtc.b;

import java.util.HashMap;
import java.util.Map;

public class a_2 {
    public static final Map<String, Object> values = new HashMap<>();

    public static boolean a(String key) {
        return values.containsKey(key);
    }

    public static Object b(String key) {
        return values.get(key);
    }
}
