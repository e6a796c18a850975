/*
 * Delete-button listener whose clicks pass through AspectDoubleClick. onClick packs itself, the
 * view and a join point into a closure and hands that closure to the aspect, which drops repeat
 * clicks. An accepted click forwards the bound bean to the adapter's listener.
 */
package com.syvenex.legou.adapter;

import android.view.View;

import com.syvenex.apilibrary.bean.ImageBean;
import com.syvenex.apilibrary.util.AspectDoubleClick;

import p.a.y.e.a.s.e.net.ImageDeleteClickClosure;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Tap handler for a cell's delete button, routed through the AspectDoubleClick aspect like the
 * image tap.
 */
public class ImageDeleteClickListener implements View.OnClickListener {

    /**
     * Filled by the static initializer, which runs before any constructor, so onClick never sees
     * it null.
     */
    public static JoinPoint.StaticPart staticPart = null;

    /**
     * Read at click time, so a listener set after binding still applies.
     */
    public final PublishImageAdapter adapter;
    public final ImageBean bean;

    static {
        // Built once when the class loads and shared by every instance.
        initStaticPart();
    }

    public ImageDeleteClickListener(PublishImageAdapter adapter, ImageBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    // Describes the execution of onClick for the double-click aspect
    public static void initStaticPart() {
        Factory factory = new Factory("PublishImageAdapter.java", ImageDeleteClickListener.class);
        staticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.syvenex.legou.adapter.PublishImageAdapter$2", "android.view.View", "v", "",
                "void"), 93);
    }

    // Actual click handling, run by the closure when the aspect lets the click through
    public static final void onClickBody(ImageDeleteClickListener clickListener, View v, JoinPoint joinPoint) {
        // Without a listener the tap is ignored. The bean is the one captured when the row was
        // bound.
        if (clickListener.adapter.listener != null) {
            clickListener.adapter.listener.onDeleteClick(clickListener.bean);
        }
    }

    @Override
    public void onClick(View v) {
        try {
            // v is the join point's only argument; AspectDoubleClick reads it as args[0] to decide
            // whether this view was just clicked.
            JoinPoint joinPoint = Factory.makeJP(staticPart, this, this, v);
            AspectDoubleClick.aspectOf().onClickListener(new ImageDeleteClickClosure(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // rethrow never returns; the throw only satisfies the compiler, and checked Throwables
            // from the aspect pass out unchanged.
            throw rethrow(throwable);
        }
    }

    /**
     * Throws any Throwable, checked or not, unchanged and unwrapped, so onClick needs no throws
     * clause.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so it never fails at run time.
        throw (T) thrown;
    }
}
