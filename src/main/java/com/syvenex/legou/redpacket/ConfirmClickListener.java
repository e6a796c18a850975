/*
 * Handles taps on ReceiptActivity's confirm button by sending each click through the
 * AspectDoubleClick aspect rather than acting directly. A static join-point descriptor is built
 * once when the class loads. Every onClick then builds a join point for that tap and wraps it, the
 * listener and the view in a closure for the aspect. onClickBody holds the actual work: it shows a
 * progress dialog and asks the server to confirm the transfer, with the reply delivered to the
 * activity's HttpInterface callbacks as request type 10085.
 */
package com.syvenex.legou.redpacket;

import android.view.View;

import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.syvenex.apilibrary.bean.BaseRequestBean;
import com.syvenex.apilibrary.http.HttpClient;
import com.syvenex.apilibrary.util.AspectDoubleClick;

import p.a.y.e.a.s.e.net.ConfirmClickClosure;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ConfirmClickListener implements View.OnClickListener
{
    public static JoinPoint.StaticPart onClickStaticPart = null;

    public final ReceiptActivity activity;

    static {
        // Runs at class load, so onClickStaticPart is set before any onClick can read it.
        initStaticPart();
    }

    public ConfirmClickListener(ReceiptActivity activity)
    {
        this.activity = activity;
    }

    /**
     * Setup ajc JoinPoint.
     */
    public static void initStaticPart()
    {
        Factory factory = new Factory("ReceiptActivity.java", ConfirmClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.syvenex.legou.redpacket.ReceiptActivity$1", "android.view.View", "view", "", "void"), 127);
    }

    // click body run through the double-click aspect
    public static final void onClickBody(ConfirmClickListener listener, View view, JoinPoint joinPoint)
    {
        DialogMaker.showProgressDialog(listener.activity, "收款中...");
        BaseRequestBean bean = new BaseRequestBean();
        // The activity's transferAttachment must already be set; onCreate sets it before initUI
        // attaches this listener.
        bean.addParams("serialNumber", ReceiptActivity.getTransferAttachment(listener.activity).getOrderNum());
        HttpClient.transformConfirm(bean, listener.activity, 10085);
    }

    @Override
    public void onClick(View v)
    {
        try
        {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            AspectDoubleClick.aspectOf().onClickListener(new ConfirmClickClosure(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
        }
        catch (Throwable thrown)
        {
            // rethrow lets checked throwables from the aspect leave onClick, which cannot declare
            // them, without wrapping them.
            throw rethrow(thrown);
        }
    }

    // rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
    {
        throw (T) thrown;
    }

}
