/*
 * Callbacks that pass hyperlink and page-open URLs to the app.
 */
package cn.xiaoneng.uiapi;

public interface OnHypermMsgListener {
    /*处理两种中间事件，html交互事件，和将链接返回给商家处理事件*/
    public void OnOpenHyperPage(String url);
    public void OnOpenHyperUrl(String hyperTextUrl);
}
