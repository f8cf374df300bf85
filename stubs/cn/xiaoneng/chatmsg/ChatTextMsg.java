// Stands in for the XiaoNeng chat SDK's text message, with the hypermedia page it may show.
package cn.xiaoneng.chatmsg;

import android.webkit.WebView;

public class ChatTextMsg {
    public String hyperurl;
    public WebView webview;
}
