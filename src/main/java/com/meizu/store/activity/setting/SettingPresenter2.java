/*
 * Drives a settings screen whose view is normally an Activity: it loads the menu and answers each
 * menu choice. start builds the list from SettingMenuFactory, passes it to view.onItemsLoaded, and
 * registers for cookie refreshes so that onCookieRefreshed can rebuild it. Most open methods check
 * that the view is an Activity, then start a screen or a WebViewPluginActivity page with url and
 * title extras. clearCache and calculateCacheSize share one disposable, so starting either one
 * cancels the other if it is still running, and both report through view.onCacheCleared. destroy
 * releases the update helper, disposes pending work and nulls the view and data source, so later
 * calls skip their view work.
 */
package com.meizu.store.activity.setting;

import app.store.FontScale;
import app.store.AppUrl;

import app.cache.Logger;
import app.cache.CacheUtils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.meizu.store.R;
import com.meizu.store.activity.WebViewPluginActivity;
import com.meizu.store.activity.permission.AppPermissionSettingActivity;
import com.meizu.store.activity.policysetting.AppServiceModeActivity;
import com.meizu.store.activity.policysetting.PolicySettingActivity;
import com.meizu.store.login.LoginHelper;

import app.update.UpdateManager;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import policy.PolicyManager;
import web.WebPageLauncher;

import io.reactivex.n_2;

import java.io.File;
import java.util.List;

class SettingPresenter2 implements SettingPresenter, LoginHelper.CookieRefreshListener {

    private SettingView<List<SettingMenuFactory.MenuItem2>> view;
    private MenuFactory<List<SettingMenuFactory.MenuItem2>> dataSource;
    /**
     * Used only for checkUpdate in openUpdate and released in destroy, despite its name.
     */
    private UpdateManager permissionHelper;
    /**
     * Holds the single pending cache task, either a clear or a size calculation; each new task
     * disposes the old one before replacing it.
     */
    private Disposable disposable;

    SettingPresenter2(SettingView<List<SettingMenuFactory.MenuItem2>> view) {
        this.view = view;
        dataSource = new SettingMenuFactory();
        permissionHelper = new UpdateManager(true);
    }

    @Override
    public void openEvaluationRule() {
        // The field is typed as the SettingView interface, but starting an Intent needs an
        // Activity, so a view that is not an Activity makes this a no-op.
        if (view instanceof Activity) {
            Intent intent = new Intent((Activity) view, WebViewPluginActivity.class);
            intent.putExtra("url", "https://hd.vendor.example/sale/pjgz.html");
            intent.putExtra("title", "评价规则");
            intent.putExtra("page_open_directly", true);
            ((Activity) view).startActivity(intent);
        }
    }

    @Override
    public void openServiceMode() {
        if (view instanceof Activity) {
            Intent intent = new Intent((Activity) view, AppServiceModeActivity.class);
            ((Activity) view).startActivity(intent);
        }
    }

    @Override
    public void openSubsidyVerify() {
        openWebPageWithNav(AppUrl.APP_GB_VERIFY_URL.getUrl(), R.string.setting_gb_verify, true);
    }

    /**
     * Like openWebPage, but it also passes the show_navigation flag. The title is resolved from
     * the string resource through the Activity.
     */
    private void openWebPageWithNav(String url, int stringRes, boolean showNavigation) {
        if (!(view instanceof Activity)) {
            return;
        }
        String title = ((Activity) view).getString(stringRes);
        Intent intent = new Intent((Activity) view, WebViewPluginActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("show_navigation", showNavigation);
        ((Activity) view).startActivity(intent);
    }

    private void openWebPage(String url, int stringRes) {
        if (!(view instanceof Activity)) {
            return;
        }
        String title = ((Activity) view).getString(stringRes);
        Intent intent = new Intent((Activity) view, WebViewPluginActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        ((Activity) view).startActivity(intent);
    }

    @Override
    public void start() {
        // dataSource is null after destroy, so a start after destroy does nothing.
        if (dataSource == null) {
            return;
        }
        if (!(view instanceof Context)) {
            return;
        }

        List<SettingMenuFactory.MenuItem2> menuItem2s = dataSource.createMenu((Context) view);
        if (view != null) {
            view.onItemsLoaded(menuItem2s);
        }
        // Registers for cookie refreshes so that a later refresh rebuilds the menu through
        // onCookieRefreshed.
        LoginHelper.addCookieRefreshListener(this);
    }

    @Override
    public void destroy() {
        if (permissionHelper != null) {
            permissionHelper.release();
        }
        // Stops an in-flight clear or size task so that its callback does not run after teardown.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }

        // With these nulled, the instanceof and null guards make later calls skip their view work.
        dataSource = null;
        view = null;
        disposable = null;
    }

    @Override
    public void exit() {
        // Logout runs even when the view is not an Activity; the screen is finished only when it
        // is one.
        LoginHelper.logout();
        if (view instanceof Activity) {
            ((Activity) view).finish();
        }
    }

    @Override
    public void openUpdate() {
        if (!(view instanceof Activity)) {
            return;
        }
        if (permissionHelper == null) {
            return;
        }
        permissionHelper.checkUpdate((Activity)view);
    }

    @Override
    public void openContact() {
        if (!(view instanceof Activity)) {
            return;
        }
        // A logged-in user first gets a login refresh, and the page opens in onContactLogin only
        // if that refresh reports hasLogin true. A logged-out user gets the page at once.
        if (LoginHelper.isLoggedIn()) {
            LoginHelper.refreshLogin((Activity) view, true, this::onContactLogin);
        } else {
            openWebPage(AppUrl.APP_USER_CONTACT_URL.getUrl(), R.string.setting_contact_us);
        }
    }

    @Override
    public void openUserInfoCollectList() {
        if (!(view instanceof Context)) {
            return;
        }

        // Passes the localized title and a short key string that selects which online policy to
        // show.
        PolicyManager.INSTANCE.showOnlinePolicy((Context)view,
                ((Context)view).getString(R.string.setting_user_info_collect), "picl");
    }

    @Override
    public void openThirdPartyShareList() {
        if (!(view instanceof Context)) {
            return;
        }

        PolicyManager.INSTANCE.showOnlinePolicy((Context)view,
                ((Context)view).getString(R.string.setting_third_party_share_list), "tisl");
    }

    @Override
    public void openFeedback() {
        openWebPage(AppUrl.APP_USER_SUGGEST_URL.getUrl(), R.string.setting_feedback);
    }

    @Override
    public void openCertificate() {
        openWebPage(AppUrl.APP_CERTIFICATE_INFO_URL.getUrl(), R.string.settings_prop_certificate);
    }

    @Override
    public void openPrivacyPolicySetting() {
        if (view instanceof Activity) {
            Intent intent = new Intent((Activity) view, PolicySettingActivity.class);
            ((Activity) view).startActivity(intent);
        }
    }

    @Override
    public void clearCache() {
        if (view instanceof Context) {
            // Disposes the previous task so that only one cache task is live at a time.
            if (disposable != null && !disposable.isDisposed()) {
                disposable.dispose();
            }
            // Resolved here, before any work starts, so the completion callback needs only this
            // string and not the Context.
            final String message = ((Context) view).getString(R.string.cache_cleared);
            // The empty source completes without emitting. The clear runs in doOnSubscribe, on the
            // scheduler passed to subscribeOn. Because its exceptions are caught and logged, the
            // chain still completes, and doOnComplete reports the message on the observeOn
            // scheduler even when clearing failed.
            disposable = n_2.empty()
                    .doOnSubscribe(new Consumer<Disposable>() {
                        @Override
                        public void accept(Disposable disposable) throws Exception {
                            try {
                                CacheUtils.clearCache((Context) view);
                            } catch (Exception e) {
                                Logger.logErrorMessage(e);
                            }
                        }
                    })
                    .subscribeOn(X7.a_2.b())
                    .observeOn(B7.a_2.a())
                    .doOnComplete(new Action() {
                        @Override
                        public void run() throws Exception {
                            try {
                                // destroy may have nulled the view before completion arrives.
                                if (view != null) {
                                    view.onCacheCleared(message, true);
                                }
                            } catch (Exception e) {
                                Logger.logErrorMessage(e);
                            }
                        }
                    })
                    .subscribe();
        }
    }

    @Override
    public void openPermissionSetting() {
        if (view instanceof Activity) {
            Intent intent = new Intent((Activity) view, AppPermissionSettingActivity.class);
            ((Activity) view).startActivity(intent);
        }
    }

    @Override
    public void openAccountTips() {
        if (view instanceof Activity) {
            // With a large font the page goes through WebPageLauncher instead of
            // WebViewPluginActivity, with no title or open-directly extras.
            if(FontScale.isLargeFont() ){
                WebPageLauncher.open((Activity) view, "https://hd.mall.vendor.example/about/account.html");
                return;
            }
            Intent intent = new Intent((Activity) view, WebViewPluginActivity.class);
            intent.putExtra("url", "https://hd.mall.vendor.example/about/account.html");
            intent.putExtra("title", " ");
            intent.putExtra("page_open_directly", true);
            ((Activity) view).startActivity(intent);
        }
    }

    @Override
    public void calculateCacheSize(File source) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        // Emits the file, formats its size with getFormattedSize, and delivers the string with
        // false. The false separates size reports from the cleared-cache message, which clearCache
        // sends with true. Errors go to logError.
        disposable = n_2.just(source)
                .map(CacheUtils::getFormattedSize)
                .subscribeOn(X7.a_2.b())
                .unsubscribeOn(X7.a_2.b())
                .observeOn(B7.a_2.a())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String message) throws Exception {
                        if (view != null) {
                            view.onCacheCleared(message, false);
                        }
                    }
                }, e -> logError(e));
    }

    @Override
    public void onCookieRefreshed() {
        // Both are null after destroy, so a refresh that arrives later is ignored.
        if (dataSource == null || view == null) {
            return;
        }
        List<SettingMenuFactory.MenuItem2> data = dataSource.createMenu((Context) view);
        if (view != null) {
            view.onItemsLoaded(data);
        }
    }

    private static void logError(Throwable throwable) throws Exception {
        Logger.logErrorMessage(throwable);
    }

    /**
     * Callback for refreshLogin in openContact: when hasLogin is false, no page opens.
     */
    private void onContactLogin(boolean hasLogin, LoginHelper.LoginInfo info) {
        if (hasLogin) {
            openWebPage(AppUrl.APP_USER_CONTACT_URL.getUrl(), R.string.setting_contact_us);
        }
    }
}
