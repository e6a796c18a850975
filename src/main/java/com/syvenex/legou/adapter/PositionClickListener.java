/*
 * Sends a tap on one image tile through AspectJ advice before reporting it to the adapter's item
 * listener. Each instance keeps the adapter, position and ImageBean given at bind time. onClick
 * builds a join point from the shared static part and passes a closure over this listener, the
 * view and that join point to AspectDoubleClick. onClickBody reads the adapter's listener, images
 * and publishBean as they are at tap time.
 */
package com.syvenex.legou.adapter;

import android.view.View;

import com.syvenex.apilibrary.bean.ImageBean;
import com.syvenex.apilibrary.util.AspectDoubleClick;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import p.a.y.e.a.s.e.net.PositionClickClosure;

public class PositionClickListener implements View.OnClickListener {

    /**
     * Set once in the static initializer and shared by every instance; onClick passes it to
     * Factory.makeJP.
     */
    public static JoinPoint.StaticPart staticPart = null;

    public final PublishImageAdapter adapter;
    public final int position;
    public final ImageBean bean;

    static {
        initStaticPart();
    }

    public PositionClickListener(PublishImageAdapter adapter, int position, ImageBean bean) {
        this.adapter = adapter;
        this.position = position;
        this.bean = bean;
    }

    // Describes the execution of onClick for the double-click aspect
    public static void initStaticPart() {
        Factory factory = new Factory("PublishImageAdapter.java", PositionClickListener.class);
        staticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.syvenex.legou.adapter.PublishImageAdapter$1", "android.view.View", "v", "",
                "void"), 86);
    }

    // Actual click handling, run by the closure when the aspect lets the click through
    public static final void onClickBody(PositionClickListener clickListener, View v, JoinPoint joinPoint) {
        if (clickListener.adapter.listener != null) {
            clickListener.adapter.listener.onItemClick(clickListener.position, clickListener.adapter.images, clickListener.bean, clickListener.adapter.publishBean);
        }
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(staticPart, this, this, v);
            AspectDoubleClick.aspectOf().onClickListener(new PositionClickClosure(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * T is erased, so the cast is unchecked and any Throwable, checked or not, leaves unwrapped;
     * the return type only lets callers write throw rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
