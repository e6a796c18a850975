/*
 * Base for the buttons in a session screen's action bar. The screen binds each action to a shared
 * Container and to its position in the bar. After that, the action can read the session, send
 * messages through the screen and start activities. Their results are routed back to the action by
 * the position encoded in the request code.
 */
package com.netease.nim.uikit.business.session.actions;

import android.app.Activity;
import android.content.Intent;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.Serializable;

/** One input-panel action of a session screen: icon, title, click, and the results of what it starts. */
public abstract class BaseAction implements Serializable {
    /** The session an action works in. */
    public static class Container {
        public final Activity activity;
        public final String account;
        public final SessionTypeEnum sessionType;
        public final ModuleProxy proxy;

        public Container(Activity activity, String account, SessionTypeEnum sessionType, ModuleProxy proxy) {
            this.activity = activity;
            this.account = account;
            this.sessionType = sessionType;
            this.proxy = proxy;
        }
    }

    public interface ModuleProxy {
        void sendMessage(IMMessage message);
    }

    private final int iconResId;
    private final int titleId;
    /**
     * Transient, so a deserialized action has no container and needs bind again before any getter
     * or sendMessage, which would otherwise throw NullPointerException.
     */
    private transient Container container;
    /**
     * Position in the screen's action list, read only by makeRequestCode; the screen decodes the
     * same position to route results back.
     */
    private int index;

    protected BaseAction(int iconResId, int titleId) {
        this.iconResId = iconResId;
        this.titleId = titleId;
    }

    public int getIconResId() {
        return iconResId;
    }

    public int getTitleId() {
        return titleId;
    }

    public void bind(Container container, int index) {
        this.container = container;
        this.index = index;
    }

    public Container getContainer() {
        return container;
    }

    public Activity getActivity() {
        return container.activity;
    }

    public String getAccount() {
        return container.account;
    }

    public SessionTypeEnum getSessionType() {
        return container.sessionType;
    }

    protected void sendMessage(IMMessage message) {
        container.proxy.sendMessage(message);
    }

    /** code (below 256) tagged with this action's place; the screen hands the code back to onActivityResult. */
    protected int makeRequestCode(int code) {
        // Adding 1 keeps the tag nonzero even at position 0, so tagged codes are always at least
        // 256. Example: index 2 and code 4 give (3 << 8) + 4 = 772. Codes of 256 or more lose
        // their high bits to the mask.
        return ((index + 1) << 8) + (code & 0xff);
    }

    public abstract void onClick();

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
