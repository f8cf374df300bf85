/*
 * Chat screen built on the SDK's ChatActivity that sends link clicks and hypertext events to the
 * app's own screens. onCreate registers this activity as the URL-click, unread-message and
 * goods-click listener before the base onCreate, and as the hyper-message listener after it. It
 * also sets the current session so clicked links go to the app. Each URL handler applies one rule:
 * URLs containing either detail key open DetailActivity, and all others open
 * WebViewPluginActivity. clearListeners unregisters the message listeners on destroy and on a
 * goods click.
 */
package com.meizu.store.screen.xiaoneng;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import androidx.annotation.Nullable;

import cn.xiaoneng.activity.ChatActivity;
import cn.xiaoneng.uiapi.Ntalker;
import cn.xiaoneng.uiapi.OnHypermMsgListener;
import cn.xiaoneng.uiapi.OnMsgUrlClickListener;
import cn.xiaoneng.uiapi.OnUnreadmsgListener;
import cn.xiaoneng.uiapi.XNClickGoodsListener;
import cn.xiaoneng.uicore.ChatSessionData;
import cn.xiaoneng.uicore.XNSDKUICore;
import cn.xiaoneng.xpush.XPush;

import com.meizu.store.R;
import com.meizu.store.activity.WebViewPluginActivity;
import app.cache.Logger;
import app.store.ApiUrl;
import app.store.AppUrl;
import page.PageId;
import com.meizu.store.screen.detail.DetailActivity;

public class XiaonengChatActivity extends ChatActivity implements
        OnHypermMsgListener, OnMsgUrlClickListener, OnUnreadmsgListener,
        XNClickGoodsListener {
    private String tag = XiaonengChatActivity.class.getSimpleName();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        // These three listeners are set before super.onCreate runs; the hyper-message listener
        // below is set only after it.
        Ntalker.getExtendInstance().message().setOnMsgUrlClickListener(this);// 设置点击链接监听
        Ntalker.getExtendInstance().message().setOnUnreadmsgListener(this);// 设置未读消息的监听
        Ntalker.getExtendInstance().message().onClickShowGoods(this);
        // Icons are set twice, once with this activity and once with the application context.
        XPush.setNotificationShowIconId(this, R.drawable.icon, R.drawable.push_icon_white);
        XPush.setNotificationShowIconId(getApplication(), R.drawable.icon, R.drawable.push_icon_white);

        super.onCreate(savedInstanceState);
        Ntalker.getExtendInstance().setHyperMsgListener(this);
        ChatSessionData sessionData = XNSDKUICore.getInstance().getCurrentChatSessionData();
        // With no current session data the click-handling mode stays as it was, so links are not
        // routed to this app's handlers.
        if (sessionData != null) {
            sessionData._chatParams.clickurltoshow_type = 1;// 点击链接交给app自己处理
        }
        /*6.0及以上申请运行时权限*/
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] permissions = { "android.permission.READ_PHONE_STATE",
                    "android.permission.RECORD_AUDIO","android.permission.WRITE_EXTERNAL_STORAGE",
                    "android.permission.READ_EXTERNAL_STORAGE","android.permission.CAMERA"

            };
            Ntalker.getExtendInstance().ntalkerSystem().requestPermissions(this,permissions);
            // 推送通知点击后跳转到聊天界面
            XPush.setNotificationClickToActivity(this,
                    XiaonengChatActivity.class);
        }
    }

    @Override
    public void onClickUrlorEmailorNumber(int type, String value) {
        // Only type 1 is acted on, and its value is matched as a URL; other types are ignored.
        if (type == 1) {
            if (value.contains(AppUrl.APP_H5_DETAIL_HTML_KEY.getUrl())
                    ||value.contains(AppUrl.H5_DETAIL_2.getUrl())) {
                Intent intent = new Intent(this,
                        DetailActivity.class);
                intent.putExtra("from_page", PageId.appweb.toString());
                // The whole link is appended to the prefix: prefix P and link "V" give "PV", not
                // an extracted id.
                intent.putExtra("url",ApiUrl.APP_GET_DETAIL_DATA_URL.getUrl() + value);
                this.startActivity(intent);
            } else {
                Intent intent = new Intent(this,
                        WebViewPluginActivity.class);
                intent.putExtra("url", value);
                this.startActivity(intent);
            }
        }

    }

    @Override
    public void onUnReadMsg(String settinId, String vid, String sourceid,
                            int newsize) {

    }

    @Override
    public void onClickShowGoods(int waresId, int count, String waresName,
                                 String imgUrl, String price, String desc, String skuCode,
                                 String exts) {
        // After a goods click the message listeners are removed, so later URL clicks and unread
        // counts no longer reach this activity.
        this.clearListeners();

        Ntalker.getExtendInstance().chatHeadBar().setBackButtonFunctions();

    }

    @Override
    protected void onPause() {
        // Any Throwable from the base class's pause is logged and the screen is closed instead of
        // crashing the app.
        try {
            super.onPause();
        } catch (Throwable e) {
            Logger.logWarning("xiaoneng", e.getMessage(), e);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Listeners are cleared before teardown so the shared Ntalker instance stops holding a
        // reference to this finished activity.
        this.clearListeners();
        super.onDestroy();
    }

    @Override
    public void OnOpenHyperPage(final String url) {
        // runOnUiThread moves the work to the main thread whichever thread calls this callback,
        // and runs it at once if already there.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (url.contains(AppUrl.APP_H5_DETAIL_HTML_KEY.getUrl())
                        ||url.contains(AppUrl.H5_DETAIL_2.getUrl())) {
                    Intent intent = new Intent(
                            XiaonengChatActivity.this.getApplicationContext(),
                            DetailActivity.class);
                    intent.putExtra("from_page", PageId.appweb.toString());
                    intent.putExtra("url",ApiUrl.APP_GET_DETAIL_DATA_URL.getUrl() + url);
                    startActivity(
                            intent);
                } else {
                    Intent intent = new Intent(
                            XiaonengChatActivity.this.getApplicationContext(),
                            WebViewPluginActivity.class);
                    intent.putExtra("url", url);
                    startActivity(
                            intent);
                }
            }
        });

    }

    @Override
    public void OnOpenHyperUrl(final String hyperTextUrl) {
        // Same routing as OnOpenHyperPage: detail-key URLs go to DetailActivity with the data
        // prefix, and all other URLs go to the web view screen.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (hyperTextUrl.contains(AppUrl.APP_H5_DETAIL_HTML_KEY.getUrl())
                        ||hyperTextUrl.contains(AppUrl.H5_DETAIL_2.getUrl())) {
                    Intent intent = new Intent(
                            XiaonengChatActivity.this.getApplicationContext(),
                            DetailActivity.class);
                    intent.putExtra("from_page", PageId.appweb.toString());
                    intent.putExtra("url",ApiUrl.APP_GET_DETAIL_DATA_URL.getUrl() + hyperTextUrl);
                    startActivity(
                            intent);
                } else {
                    Intent intent = new Intent(
                            XiaonengChatActivity.this.getApplicationContext(),
                            WebViewPluginActivity.class);
                    intent.putExtra("url", hyperTextUrl);
                    startActivity(
                            intent);
                }
            }
        });

    }

    /**
     * Passing null unregisters each listener that onCreate set on the message module.
     */
    private void clearListeners(){
        Ntalker.getExtendInstance().message().onClickShowGoods(null);
        Ntalker.getExtendInstance().message().setOnMsgUrlClickListener(null);
        Ntalker.getExtendInstance().message().setOnUnreadmsgListener(null);
    }
}
