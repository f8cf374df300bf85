// Stand-in for the payment plug-in's loading-dialog interface (billing, not served by any registry).
package com.ipaynow.wechatpay.plugin.view;

public interface IpaynowLoading {
    void setLoadingMsg(String loadingMsg);

    Object show();

    boolean isShowing();

    void dismiss();
}
