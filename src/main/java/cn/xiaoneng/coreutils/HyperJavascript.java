/*
 * Bridges JavaScript running in a WebView to native chat actions; page script calls the
 * @JavascriptInterface methods by name with string or int arguments. The two URL methods look up
 * the chat session for the global setting id and pass the URL to that session's listener.
 * OpenWebUrl instead starts an activity by action string when no session or listener exists.
 * SendMessage fills a TextMessageBody with fixed styling and sends it through the SDK singleton.
 * Openkeyboard depends on the activity, which only the (Activity, ChatSession) constructor sets.
 */
package cn.xiaoneng.coreutils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;

import cn.xiaoneng.chatcore.GlobalParam;
import cn.xiaoneng.chatsession.ChatSession;
import cn.xiaoneng.coreapi.TextMessageBody;
import cn.xiaoneng.coreapi.XNChatSDK;
import cn.xiaoneng.utils.NtLog;

public class HyperJavascript {
    public static String rate="";
     Context context;
    WebView webview;
    private Activity activity;
    int clicknum = 0;
    ChatSession chatSession;
    public HyperJavascript(Activity avt, ChatSession cs) {
        this.activity = avt;
        this.chatSession = cs;
         NtLog.i_logic("源生与html交互，url111activity="+activity+";_chatSession="+cs);
    }

    public HyperJavascript(Context _context, WebView webview01) {
        context= _context;
        this.webview=webview01;
    }


    @android.webkit.JavascriptInterface
    public void OpenWebUrl(String url) {
         NtLog.i_logic("源生与html交互，url111=" + url+",activity="+activity+",chatSession="+chatSession);

        // The lookup overwrites the field on every call, so the session given to the constructor
        // only shows up in the earlier log line.
        chatSession= XNChatSDK.getInstance().findChatSessionBySettingid(GlobalParam.getInstance()._settingid);
        if(chatSession!=null&&chatSession.getChatSessionListener()!=null){
            chatSession.getChatSessionListener().onOpenHyperUrlData(url);

        }else {
            // Fallback when there is no session or no listener: an implicit intent carries the URL
            // under "urlintextmsg" and is started from the global context.
            Intent intent = new Intent();
            intent.setAction("com.xiaoneng.exploreactivity");
            intent.putExtra("urlintextmsg",url);
            GlobalParam.getInstance().accontext.startActivity(intent);
        }

    }

    @android.webkit.JavascriptInterface
    public void OpenOtherPage(String url) {
         NtLog.i_logic("源生与html交互，OpenOtherPage" );
       chatSession= XNChatSDK.getInstance().findChatSessionBySettingid(GlobalParam.getInstance()._settingid);
        if(chatSession!=null&&chatSession.getChatSessionListener()!=null){
            chatSession.getChatSessionListener().onOpenHyperPageData(url);

        }
    }

    @android.webkit.JavascriptInterface
    public void OpenNTalkerPage(String type) {
        NtLog.i_logic("源生与html交互，OpenNTalkerPage=" + type);
        // A null type throws NullPointerException here, because equals is called on the argument.
        if (type.equals("leavemsg")) {
            Intent intent = new Intent();
            intent.setAction("com.xiaoneng.leaveactivity");
            GlobalParam.getInstance().accontext.startActivity(intent);
        } else if (type.equals("apprise")) {
        }

    }

    @android.webkit.JavascriptInterface
    public void SendMessage(int type, int clicknums, String msgcontent) {
        NtLog.i_logic("源生与html交互，SendMessag=" + type + ",clicknum=" + this.clicknum + ",clicknums=" + clicknums);
        System.currentTimeMillis();

        TextMessageBody messageBody=new TextMessageBody();
        messageBody.textmsg=msgcontent;
        messageBody.fontsize=20;
        messageBody.color="0x000000";
        messageBody.italic=false;
        messageBody.bold=false;
        messageBody.underline=false;
        messageBody.isrobert=false;
        // Type 0 sends the text as is and type 1 tags it with subMsgType 104 first; any other type
        // builds the body but sends nothing.
        if(type==0){
            XNChatSDK.getInstance().sendTextMessage(messageBody);
        }else if(type==1){
            messageBody.subMsgType=104;
            XNChatSDK.getInstance().sendTextMessage(messageBody);
        }
    }

    @android.webkit.JavascriptInterface
    public void OpenDialog(String type) {

    }

    @android.webkit.JavascriptInterface
    public void Openkeyboard(String msgcount) {

        InputMethodManager m = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);

        // toggleSoftInput flips the keyboard state, showing it if it is hidden and hiding it if it
        // is shown.
        m.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }


}
