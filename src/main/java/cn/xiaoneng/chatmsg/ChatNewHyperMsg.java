/*
 * Prepares WebViews that show hyper-media chat content, or fetches a hyper-media URL in the
 * background. The four-argument constructor configures a caller's WebView, loads the message's
 * hyperurl and stores the view on the message. The two-argument constructor keeps a URL and a
 * listener for parseUrl, whose HTTP task reports back through hyperhandler on the main thread.
 */
package cn.xiaoneng.chatmsg;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import cn.xiaoneng.chatcore.GlobalParam;
import cn.xiaoneng.chatsession.ChatSession;
import cn.xiaoneng.coreutils.HyperJavascript;
import cn.xiaoneng.utils.XNHttpClient;
import cn.xiaoneng.utils.XNRunnable;

public class ChatNewHyperMsg {
	
	/**
	 * Static, so each call of the four-argument constructor replaces the activity for every
	 * instance. The two-argument constructor leaves it and _chatSession unchanged.
	 */
	private static Activity _activity;
	private ChatSession _chatSession;
	private AddWebviewListener addWebviewListener;
	private String hyperurl;
	
    String html;
    
	public interface AddWebviewListener {
		void addWebview(String html);
	}
	
	/**
	 * Bound to the main looper, so the listener always runs on the UI thread. Code 10 passes
	 * msg.obj as text and code 20 passes an empty string. Exceptions thrown by the listener are
	 * caught and logged here.
	 */
	final Handler hyperhandler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			try {
				switch (msg.what) {
				case 10:
					addWebviewListener.addWebview(msg.obj.toString());
					break;
				case 20:
					addWebviewListener.addWebview("");
					break;
				default:
						break;
						}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};
	
	public ChatNewHyperMsg(Activity act, ChatSession chatSession, WebView webView,
			ChatTextMsg chatTextMsg) {
		_activity = act;
		_chatSession = chatSession;
		// Must be assigned before setWebview, which reads the files directory from context.
		context = GlobalParam.getInstance()._appContext;
		setWebview(webView, chatTextMsg);
	}
	
	public ChatNewHyperMsg(String url, AddWebviewListener addWebview) {
		addWebviewListener = addWebview;
		context = GlobalParam.getInstance()._appContext;
		hyperurl = url;
	}

	WebView mWebView = null;
	private Context context;

	/**
	 * 解析webview中的内容,如有需要,请在回调方法中展示
	 */
	public void parseUrl() {
		// With a null or empty URL nothing is queued, and the listener is never called.
		if (!TextUtils.isEmpty(hyperurl)) {
			XNHttpClient.getInstance().addTask3(
					new XNRunnable(hyperhandler), hyperurl,
					hyperhandler);
		}
	}
	/**
	 * 配置WebView并加载消息的超媒体地址
	 * @return
	 */
	private WebView setWebview(WebView mWebView ,ChatTextMsg chatTextMsg){
		mWebView.getSettings().setJavaScriptEnabled(true);
		mWebView.getSettings().setSupportZoom(false);
		mWebView.getSettings().setDefaultTextEncodingName("UTF-8");
		mWebView.getSettings().setLayoutAlgorithm(
				WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
		mWebView.getSettings().setUseWideViewPort(true);
		mWebView.getSettings().setLoadWithOverviewMode(true);
		mWebView.requestFocus();
		mWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

		// 设置启用缓存
		mWebView.getSettings().setAppCacheEnabled(true);
		// 设置data库启用
		mWebView.getSettings().setDatabaseEnabled(true);

		// Database and app cache share one directory under the app's private files dir.
		String str = context.getFilesDir().getAbsolutePath() + "/webcache";

		// 设置缓存路径
		mWebView.getSettings().setDatabasePath(str);
		// 设置应用缓存路径
		mWebView.getSettings().setAppCachePath(str);
		// 最大缓存
		mWebView.getSettings().setAppCacheMaxSize(20 * 1024 * 1024);

		mWebView.setDrawingCacheEnabled(true);

		// Cached content is used whenever present, even if stale; the network is used only on a
		// cache miss.
		mWebView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		// Exposes a HyperJavascript built from the current activity and session to scripts in the
		// loaded page under the given global name.
		mWebView.addJavascriptInterface(new HyperJavascript(_activity, _chatSession),
				"ntalker");
		mWebView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
		mWebView.loadUrl(chatTextMsg.hyperurl);
		chatTextMsg.webview = mWebView;
		return mWebView;
	}
	
	/**
	 * 创建WebView
	 * @return
	 */
	private WebView setWebview(){
		// Creates and configures the view only once, then keeps returning the same instance. It is
		// given wrap-content layout params and no URL is loaded.
		if (mWebView == null) {
			mWebView = new WebView(GlobalParam.getInstance()._appContext);
			mWebView.setLayoutParams(new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			mWebView.getSettings().setJavaScriptEnabled(true);
			mWebView.getSettings().setSupportZoom(false);
			mWebView.getSettings().setDefaultTextEncodingName("UTF-8");
			mWebView.getSettings().setLayoutAlgorithm(
					WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
			mWebView.getSettings().setUseWideViewPort(true);
			mWebView.getSettings().setLoadWithOverviewMode(true);
			mWebView.requestFocus();
			mWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
			
			// 设置启用缓存
			mWebView.getSettings().setAppCacheEnabled(true);
			// 设置data库启用
			mWebView.getSettings().setDatabaseEnabled(true);
			
			String str = context.getFilesDir().getAbsolutePath() + "/webcache";
			
			// 设置缓存路径
			mWebView.getSettings().setDatabasePath(str);
			// 设置应用缓存路径
			mWebView.getSettings().setAppCachePath(str);
			// 最大缓存
			mWebView.getSettings().setAppCacheMaxSize(20 * 1024 * 1024);
			
			mWebView.setDrawingCacheEnabled(true);
			
			mWebView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
			mWebView.addJavascriptInterface(new HyperJavascript(_activity, _chatSession),
					"ntalker");
			mWebView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
		}
		return mWebView;
	}
}
