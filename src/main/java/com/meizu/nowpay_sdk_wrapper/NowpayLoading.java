/*
 * Adapts the payment plugin's IpaynowLoading interface onto a ChannelLoading dialog obtained from
 * LoadingFactory. The message lives in a field, so it can be applied when a dialog is built and
 * also pushed to a dialog that is already showing. Each show() discards any earlier dialog and
 * builds a fresh one.
 */
package com.meizu.nowpay_sdk_wrapper;

import android.content.Context;

import com.ipaynow.wechatpay.plugin.view.IpaynowLoading;
import com.meizu.pay_base_channel.ChannelLoading;
import com.meizu.pay_base_channel.LoadingFactory;

public class NowpayLoading implements IpaynowLoading {

    private Context context;
    private ChannelLoading channelLoading;
    /**
     * Kept here because setLoadingMsg may run before any dialog exists; createLoading copies it
     * into each new dialog.
     */
    private String loadingMsg;

    public NowpayLoading(Context context) {
        this.context = context;
    }

    @Override
    public void setLoadingMsg(String loadingMsg) {
        this.loadingMsg = loadingMsg;
        if (null != channelLoading && channelLoading.isShowing()) {
            channelLoading.setMessage(this.loadingMsg);
        }
    }

    @Override
    public Object show() {
        // Always replaces the dialog, so repeated show() calls never leave an older one on screen.
        createLoading();
        channelLoading.show();
        return channelLoading;
    }

    @Override
    public boolean isShowing() {
        return null != channelLoading && channelLoading.isShowing();
    }

    @Override
    public void dismiss() {
        if (null != channelLoading && channelLoading.isShowing()) {
            channelLoading.dismiss();
        }
    }

    private void createLoading() {
        if (null != channelLoading) {
            if (channelLoading.isShowing()) {
                channelLoading.dismiss();
            }
            channelLoading = null;
        }
        channelLoading = LoadingFactory.getInstance().createLoading(context);
        // Marked non-cancelable, so closing it is left to dismiss() or to the caller holding the
        // object show() returned.
        channelLoading.setCancelable(false);
        channelLoading.setMessage(loadingMsg);
    }
}
