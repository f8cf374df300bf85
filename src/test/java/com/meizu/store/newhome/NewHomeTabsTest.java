/*
 * Drives the new home activity and its pages end to end against the local store server, finding
 * views by the text they show and tapping the nearest ancestor that has a click listener. The
 * tests check what each tab lists and which activity or page a tap starts. setUp starts the server
 * and binds the app's update service for the home's update check, and the after-method waits for
 * that check to finish so its answer arrives within the same test. Signed-in tests sign in through
 * the account SDK and, in finally blocks, clear both the SDK account and the store login so no
 * later test starts with a session.
 */
package com.meizu.store.newhome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;

import com.meizu.store.R;
import com.meizu.store.login.LoginHelper;
import com.meizu.store.newhome.discovery.list.DiscoveryListActivity;
import com.meizu.store.newhome.viewpager.ScrollableViewPager;
import com.meizu.store.screen.points.PointsActivity;
import com.meizu.store.screen.points.detail.PointsDetailActivity;
import com.meizu.store.update.UpdateService;

import org.json.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import account.AccountSdk;
import storeserver.StoreServer;
import testsupport.ClickGuards;
import testsupport.Policies;
import testsupport.Views;
import testsupport.Waits;

@RunWith(RobolectricTestRunner.class)
public class NewHomeTabsTest {

    /**
     * The service instance created in setUp. The after-method reads its private checkInProgress
     * flag by reflection.
     */
    private UpdateService updates;

    @Before
    public void setUp() throws Exception {
        StoreServer.start();
        // The home's update check binds the app's own update service, as on a device.
        Application app = ApplicationProvider.getApplicationContext();
        // The service is created directly and its binder is registered with the shadow application
        // under the service's component name, so a bindService for that component connects to this
        // instance.
        updates = Robolectric.buildService(UpdateService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, UpdateService.class),
                updates.onBind(new Intent()));
    }

    /** The update check's answer is let come within its test, so it reaches no later one. */
    @After
    public void letTheUpdateCheckAnswer() throws Exception {
        // The flag is private, so it is read by reflection. If the field is renamed, the
        // after-method fails with NoSuchFieldException. An access failure is rethrown unchecked so
        // it fails the test instead of looping.
        Field inProgress = UpdateService.class.getDeclaredField("checkInProgress");
        inProgress.setAccessible(true);
        Waits.waitFor(() -> {
            try {
                return !inProgress.getBoolean(updates);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    /**
     * Measures and lays out the decor view at a fixed 1080 by 1920 before each search, so lists
     * that create their children during layout have them in the tree.
     */
    private static View root(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
        return decor;
    }

    /**
     * Depth-first walk that adds every TextView in tree order, including subclasses such as
     * buttons, and descends into every ViewGroup.
     */
    private static void collect(View view, List<TextView> out) {
        if (view instanceof TextView) {
            out.add((TextView) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /**
     * Returns the first shown TextView whose characters equal the text exactly, or null.
     * contentEquals compares the CharSequence itself, so styled text still matches.
     */
    private static TextView find(Activity activity, String text) {
        List<TextView> views = new ArrayList<>();
        collect(root(activity), views);
        for (TextView view : views) {
            if (view.isShown() && text.contentEquals(view.getText())) {
                return view;
            }
        }
        return null;
    }

    /** Whether the flow's page of the given pager tag holds the text. */
    private static boolean shows(PointsDetailActivity flow, String page, String text) {
        // The tests use the tags f1 and f2 for the income and spending pages. A missing fragment,
        // or one whose view is not yet created, counts as not showing the text.
        Fragment fragment = flow.getSupportFragmentManager().findFragmentByTag(page);
        return fragment != null && fragment.getView() != null && Views.findText(fragment.getView(), text) != null;
    }

    /**
     * Polls up to 200 times. Each pass advances the main looper by 50 ms of fake time, then sleeps
     * 20 ms of real time so network threads can answer, and stops once every text is shown. On
     * timeout each text is asserted separately, so the failure names the missing one.
     */
    private static void waitFor(Activity activity, String... texts) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            boolean all = true;
            for (String text : texts) {
                all &= find(activity, text) != null;
            }
            if (all) {
                return;
            }
            Thread.sleep(20);
        }
        for (String text : texts) {
            assertTrue("shows " + text, find(activity, text) != null);
        }
    }

    /** Taps the first view showing the text that something listens to (the view or a parent). */
    private static void tap(Activity activity, String text) {
        List<TextView> views = new ArrayList<>();
        collect(root(activity), views);
        for (View view : views) {
            if (!view.isShown() || !text.contentEquals(((TextView) view).getText())) {
                continue;
            }
            // Climbs from the matched text to the first ancestor with a click listener. If none is
            // found up to the root, the next matching view is tried, and the error is thrown only
            // when no match has a clickable ancestor.
            while (view != null && !view.hasOnClickListeners()) {
                view = view.getParent() instanceof View ? (View) view.getParent() : null;
            }
            if (view != null) {
                view.performClick();
                return;
            }
        }
        throw new AssertionError("nothing to tap shows " + text);
    }

    @Test
    public void theHomeMenusPointsMallOpensTheMall() throws Exception {
        NewHomeActivity home = Robolectric.buildActivity(NewHomeActivity.class).setup().get();
        // tap() fails at once when the text is not shown, so the entry is waited for first.
        waitFor(home, "积分商城");
        tap(home, "积分商城");
        // The tap must start PointsActivity through an intent; getNextStartedActivity returns that
        // intent, not a running activity.
        assertEquals(PointsActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void categoryTabListsTheCategoriesAndTheirGoods() throws Exception {
        NewHomeActivity home = Robolectric.buildActivity(NewHomeActivity.class).setup().get();
        // The tab is tapped before waiting, and the wait covers both the category names and the
        // goods of the first category. Tapping 耳机音箱 must then switch the goods list to that
        // category.
        tap(home, "分类");
        waitFor(home, "手机", "耳机音箱", "旗舰手机", "星河手机 20", "星河手机 20 Lite");
        tap(home, "耳机音箱");
        waitFor(home, "无线耳机", "无线耳机 Pro");
    }

    @Test
    public void discoveryTabShowsTheLayers() throws Exception {
        NewHomeActivity home = Robolectric.buildActivity(NewHomeActivity.class).setup().get();
        tap(home, "发现");
        waitFor(home, "精选文章", "新品评测：星河手机 20", "耳机选购指南");
    }

    @Test
    public void onMobileDataTheDiscoveryTabLoadsAgainAfterAFailedLoad() throws Exception {
        // The device is online over mobile data only; the first discovery answer is missing.
        String server = System.getProperty("store.server");
        // The app reads store.server for its base address; with the /discovery-down suffix the
        // discovery load fails. The property is restored before the tab switch, so the reload
        // reaches the working server.
        System.setProperty("store.server", server + "/discovery-down");
        NewHomeActivity home = Robolectric.buildActivity(NewHomeActivity.class).setup().get();
        tap(home, "发现");
        waitFor(home, "加载失败，点击重试");
        System.setProperty("store.server", server);
        // Leaving for 首页 and coming back to 发现 must trigger the reload; the retry text itself is
        // never tapped.
        tap(home, "首页");
        tap(home, "发现");
        waitFor(home, "精选文章", "新品评测：星河手机 20");
    }

    @Test
    public void personalCentreShowsTheSignedOutHeaderAndItsEntries() throws Exception {
        NewHomeActivity home = Robolectric.buildActivity(NewHomeActivity.class).setup().get();
        tap(home, "我的");
        waitFor(home, "登录", "待付款", "优惠券", "地址管理", "设置");
    }

    @Test
    public void signedInPersonalCentreOpensThePointsDetailAndTheTradeInPage() throws Exception {
        // Signs in with a token and a nickname. The finally block clears the SDK account and the
        // store login even if an assertion fails.
        AccountSdk.signIn("token-1", new JSONObject().put("nickname", "小明"));
        try {
            NewHomeActivity home = Robolectric.buildActivity(NewHomeActivity.class).setup().get();
            // Accepts the app's policy prompt on this activity before the personal tab is opened;
            // the signed-in header then shows 未签到 and the points 1,200.
            Policies.agree(home);
            tap(home, "我的");
            waitFor(home, "未签到", "1,200");
            // ClickGuards keep the time of the last tap for the whole process, so they are reset
            // before each tap that must not be dropped as a quick repeat.
            ClickGuards.reset();
            tap(home, "未签到");
            Intent started = shadowOf(home).getNextStartedActivity();
            assertEquals(PointsDetailActivity.class.getName(), started.getComponent().getClassName());
            // 收入 lists the income only, 支出 the spending only.
            PointsDetailActivity flow = Robolectric.buildActivity(PointsDetailActivity.class, started).setup().get();
            testsupport.Waits.waitFor(() -> shows(flow, "f1", "每日签到") && !shows(flow, "f1", "-300")
                    && shows(flow, "f2", "-300") && !shows(flow, "f2", "每日签到"));
            ClickGuards.reset();
            // This tap is on the home again; the trade-in entry must start a page whose title
            // extra is 以旧换新.
            tap(home, "以旧换新");
            assertEquals("以旧换新", shadowOf(home).getNextStartedActivity().getStringExtra("title"));
        } finally {
            AccountSdk.signIn(null, null);
            LoginHelper.logout();
        }
    }

    /** Recreated, as on a rotation, the points flow's pages list their rows again. */
    @Test
    public void thePointsFlowListsItsRowsAgainWhenRecreated() throws Exception {
        AccountSdk.signIn("token-1", new JSONObject().put("nickname", "小明"));
        try {
            // A bare AppCompatActivity hosts the login. Waiting for a store sid ensures the points
            // flow opens with a session.
            Activity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
            Policies.agree(host);
            LoginHelper.loginWithSimpleCallback(host, false, (success, status) -> { });
            testsupport.Waits.waitFor(() -> LoginHelper.getStoreSid() != null);
            ActivityController<PointsDetailActivity> flow =
                    Robolectric.buildActivity(PointsDetailActivity.class).setup();
            testsupport.Waits.waitFor(() -> shows(flow.get(), "f1", "每日签到"));
            // recreate destroys and rebuilds the activity as a rotation would. flow.get() then
            // returns the new instance, so the lambda calls get() on each poll instead of holding
            // the old activity.
            flow.recreate();
            testsupport.Waits.waitFor(() -> shows(flow.get(), "f1", "每日签到") && shows(flow.get(), "f2", "-300"));
        } finally {
            AccountSdk.signIn(null, null);
            LoginHelper.logout();
        }
    }

    @Test
    public void theHomesSilentSignInHoldsTheStoreSession() throws Exception {
        AccountSdk.signIn("token-1", new JSONObject().put("nickname", "小明"));
        try {
            NewHomeActivity home = Robolectric.buildActivity(NewHomeActivity.class).setup().get();
            Policies.agree(home);
            // This test never calls LoginHelper itself, so the store sid can only come from the
            // home's own sign-in after the policy is agreed.
            testsupport.Waits.waitFor(() -> LoginHelper.getStoreSid() != null);
        } finally {
            AccountSdk.signIn(null, null);
            LoginHelper.logout();
        }
    }

    @Test
    public void discoveryListOpensOnTheCategoryItNames() throws Exception {
        // A discovery list link naming id 2. Once loaded, the list is expected to show both tabs
        // and their posts, with 指南 selected.
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), DiscoveryListActivity.class)
                .setData(Uri.parse("mzstore://mall/discovery/list?id=2"));
        DiscoveryListActivity list = Robolectric.buildActivity(DiscoveryListActivity.class, intent).setup().get();
        waitFor(list, "评测", "指南", "新品评测：星河手机 20", "降噪与音质怎么选");
        assertTrue(find(list, "指南").isSelected());
    }

    @Test
    public void aPageLinkBeatsThePageExtraAndAnUnknownPageKeepsTheFirstTab() {
        // The link's page=4 and the extra page_type 2 disagree; the link wins, so the pager shows
        // item 4.
        Intent link = new Intent(ApplicationProvider.getApplicationContext(), NewHomeActivity.class)
                .setData(Uri.parse("mzstore://mall/home?page=4")).putExtra("page_type", 2);
        NewHomeActivity home = Robolectric.buildActivity(NewHomeActivity.class, link).setup().get();
        assertEquals(4, ((ScrollableViewPager) home.findViewById(R.id.view_pager)).getCurrentItem());

        // With no link, an extra of 7 names no known page, and the pager stays on item 0.
        Intent unknown = new Intent(ApplicationProvider.getApplicationContext(), NewHomeActivity.class)
                .putExtra("page_type", 7);
        home = Robolectric.buildActivity(NewHomeActivity.class, unknown).setup().get();
        assertEquals(0, ((ScrollableViewPager) home.findViewById(R.id.view_pager)).getCurrentItem());
    }
}
