/*
 * Runs a personal-center page: a grid of menu items under a header image, with an action bar whose
 * tint fades in as the list scrolls. A presenter feeds data through the view callbacks, which
 * write into the shared items list and notify the adapter. Item taps go back to the presenter,
 * mostly through runWhenLoggedIn before a page opens. Setup is lazy: onCreateView only inflates
 * rootView, and the first visible setUserVisibleHint starts the presenter and builds the list,
 * while later visible calls only ask for sign-in and membership data. Scroll and over-scroll
 * offsets move header and background margins and drive one fraction that sets alphas and bar
 * colours.
 */
package com.meizu.store.newhome.personal;

import app.cache.ClickGuard;
import app.cache.DarkModeHelper;
import app.cache.NetworkUtils;
import app.cache.RecyclerHelper;
import app.cache.RuntimeInitializer;

import app.store.AppUrl;
import app.store.FontScale;

import app.cache.DensityUtil;

import page.PageId;

import tracking.MyCenterTrackKey;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.activity.result.ActivityResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meizu.common.widget.NewBadgeView;
import com.meizu.store.R;
import com.meizu.store.activity.BaseActivity;
import com.meizu.store.activity.LaunchIntentCall;
import com.meizu.store.activity.SettingActivity;
import com.meizu.store.adapter.PersonalCenterFragmentAdapter;
import com.meizu.store.address.AddressListActivity;
import com.meizu.store.favorite.FavoriteActivity;
import com.meizu.store.fragment.BaseFragment;
import com.meizu.store.log.trackv2.TrackReporter;
import com.meizu.store.login.LoginHelper;
import com.meizu.store.login.UserInfo;
import com.meizu.store.net.response.points.MinePointsData;
import com.meizu.store.net.response.points.PointsSignData;
import com.meizu.store.net.response.userpresent.MembershipInfoBean;
import com.meizu.store.newhome.NewHomeActivity;
import com.meizu.store.newhome.HomePageTracker;
import com.meizu.store.screen.bank.BankCardManageActivity;
import com.meizu.store.screen.points.PointsActivity;
import com.meizu.store.screen.points.detail.PointsDetailActivity;
import com.meizu.store.widget.StoreToast;
import com.meizu.store.widget.view.MZStoreOverScrollLayout;

import page.PageSelectListener;

import flyme.support.v7.app.ActionBar;
import flyme.support.v7.widget.OverScrollLayout;
import androidx.appcompat.widget.DecorToolbar;

import app.mine.MinePresenter;
import app.mine.MineView;

import listener.ItemClickListener;

import app.item.ItemType;
import app.item.MenuItem2;
import model.ViewType;

import lifecycle.ActivityChecker;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlin.Unit;

public class PersonalCenterFragment extends BaseFragment implements PageSelectListener, MineView<List<MenuItem2>> {
    /**
     * Share of the over-scroll pull the header follows; updateOverscrollHeader divides it by 100,
     * so a 100px pull moves the header 52px before headerOffset is subtracted.
     */
    private static final int HEADER_RATIO_PERCENT = 52;
    /**
     * Divided by 1000, not 100, in updateOverscrollBackground, so a 200px pull pushes the
     * background image down 125px.
     */
    private static final int BACKGROUND_RATIO_PERCENT = 625; // 62.50%
    /**
     * Fade distance in pixels used whenever computeStatusBarOffset cannot measure the action bar
     * on screen.
     */
    private static final int STATUS_OFFSET_DEFAULT = 230;
    /**
     * Wait before the light background drawable is restored after leaving dark mode, so it is set
     * after the configuration change settles.
     */
    private static final long BACKGROUND_DELAY_MS = 200L;
    /**
     * Used as the one-item minimum for lists, as the one-column span of a grid item, and as the
     * smallest fade distance that yields a non-zero fraction.
     */
    private static final int MIN_LIST_SIZE = 1;
    /**
     * Grid width: a grid item takes one of these columns, and every other item takes all five so
     * it fills a row.
     */
    private static final int SPAN_COUNT = 5;
    /**
     * Turns a 0..1 fraction into an alpha byte; a fraction of 0.5 gives (int) 127.5 = 127.
     */
    private static final int PERCENT_TO_ALPHA = 255;
    /**
     * Shift that moves an alpha byte into, or out of, the top byte of an ARGB int.
     */
    private static final int BIT_SHIFT_PER_BYTE = 24;
    private static final float RATIO_FLOAT_BASE = 1.0f;

    /**
     * Set from DarkModeHelper in onCreateView and from the configuration's night bits in
     * applyConfiguration; read when the header background and image filter are set up.
     */
    private boolean darkMode;

    private View backgroundContainer;
    private View statusBarView;
    private ImageView backgroundImage;

    /**
     * Header margin limits read from dimension resources in setupBackgroundHeader;
     * updateScrollHeader stops moving the header once the scroll passes their difference.
     */
    private int maxHeaderOffset;
    private int headerOffset;
    /**
     * Starts at Integer.MAX_VALUE so the first over-scroll margin always differs and is applied.
     */
    private int lastTopMargin = Integer.MAX_VALUE;

    private MZStoreOverScrollLayout overScrollLayout;
    private MZStoreOverScrollLayout.ScrollChangeListener overScrollListener;
    private RecyclerView recyclerView;
    private PersonalCenterFragmentAdapter adapter;
    private RecyclerView.OnScrollListener scrollListener;

    private NewBadgeView messageBadge;
    private View toolbarView;
    private View.OnClickListener messageClickListener;

    private ItemClickListener itemClickListener;

    private ActionBar actionBar;
    // action bar背景色
    private boolean actionBarDarkIcons;
    /**
     * Full ARGB colour last sent to the host activity: the alpha byte comes from the scroll
     * fraction and the RGB from baseActionBarColor.
     */
    private int actionBarColor;
    /**
     * RGB of the top background colour with its alpha cleared; 0 means it has not yet been read,
     * so setupActionBar reads it only once.
     */
    private int baseActionBarColor;

    /**
     * RGB part of the status bar colour resource; updateScrollFraction ORs a scaled alpha onto it.
     */
    private int statusBarColor;
    /**
     * Alpha byte of the same resource, 0..255; when 0 the status bar view is never recoloured
     * while scrolling.
     */
    private int statusBarAlpha;

    // distance over which the action bar fades in while scrolling
    private int statusBarOffset;

    // 滚动偏移量
    private int scrollOffset;

    /**
     * Upper bound for the background image alpha: 0.25 in dark mode, 1 otherwise.
     */
    private float alphaScale = 1;

    /**
     * Last fraction from updateScrollFraction, clamped to 0..1; applyConfiguration reuses it so a
     * theme switch keeps the image fade that matches the current scroll.
     */
    private float scrollFraction;

    private MinePresenter presenter;

    // 个人中心item
    private List<MenuItem2> items;

    // 备份所有MenuItem
    private List<MenuItem2> allItems;

    private View rootView;
    /**
     * Restores the default header background; created once and kept across view rebuilds so
     * applyConfiguration and onDestroyView can remove it from the container's queue by identity.
     */
    private Runnable backgroundRunnable;
    /**
     * Posted to the status bar view so its margin is set after layout; removed in onDestroyView.
     */
    private Runnable topMarginRunnable;

    /**
     * Single points object that every update is merged into, so LOGIN items hold the same
     * instance.
     */
    private MinePointsData pointsData;

    /**
     * False until the page has first been set visible with this view; onDestroyView resets it so
     * the next visible call rebuilds the list.
     */
    private boolean initialized;

    /**
     * Taken from the hosting BaseActivity on the first points-center tap and kept, so the points
     * page can report its result back through handleSignResult.
     */
    LaunchIntentCall launchIntentCall = null;

    /**
     * Only pulls past the top (offset of 0 or below) move the header: margin = |offset| * 0.52 -
     * headerOffset, capped at 0 so the header never drops below the top. With headerOffset 60, a
     * pull of -50 gives 26 - 60 = -34, while -200 gives 104 - 60 = 44, capped to 0. lastTopMargin
     * skips layout requests when the margin has not changed.
     */
    private void  updateOverscrollHeader(int scrollOffset){
        if (backgroundContainer != null && scrollOffset <= 0) {
            int margin = (int) (Math.abs(scrollOffset) * (HEADER_RATIO_PERCENT/100f) - headerOffset);
            if (margin > 0) margin = 0;
            if (lastTopMargin != margin) {
                final ViewGroup.LayoutParams lp = backgroundContainer.getLayoutParams();
                // Returns before lastTopMargin is stored, so a container with other layout params
                // never records a margin it did not get.
                if (!(lp instanceof RelativeLayout.LayoutParams)) return;
                lastTopMargin = margin;
                ((RelativeLayout.LayoutParams) lp).topMargin = margin;
                backgroundContainer.setLayoutParams(lp);
            }
        }
    }

    /**
     * Moves the header up with the list: topMargin = -(|offset| + |headerOffset|). Once |offset|
     * exceeds |maxHeaderOffset - headerOffset| the method returns and the last margin stays. With
     * max 300 and header 60 the limit is 240, so an offset of -100 sets -160 and an offset of -250
     * changes nothing.
     */
    private void  updateScrollHeader(int scrollOffset){
        if (backgroundContainer == null) return;
        if (Math.abs(maxHeaderOffset - headerOffset) < Math.abs(scrollOffset)) {
            return;
        }
        final ViewGroup.LayoutParams lp = backgroundContainer.getLayoutParams();
        if (!(lp instanceof RelativeLayout.LayoutParams)) return;
        ((RelativeLayout.LayoutParams) lp).topMargin = -(Math.abs(scrollOffset) + Math.abs(headerOffset));
        backgroundContainer.setLayoutParams(lp);
    }

    /**
     * Pushes the background image down by 0.625 of the pull, so it lags behind the header's 0.52
     * share minus headerOffset and the two layers move at different rates.
     */
    private void updateOverscrollBackground(int scrollOffset) {
        if (backgroundImage != null && scrollOffset <= 0) {
            final ViewGroup.LayoutParams lp = backgroundImage.getLayoutParams();
            if (!(lp instanceof RelativeLayout.LayoutParams)) return;
            ((RelativeLayout.LayoutParams) lp).topMargin = (int) (Math.abs(scrollOffset) * (BACKGROUND_RATIO_PERCENT/1000f));
            backgroundImage.setLayoutParams(lp);
        }
    }

    /**
     * Moves the image up one pixel per pixel scrolled, with no limit, unlike the header.
     */
    private void updateScrollBackground(int scrollOffset){
        if (backgroundImage == null) return;
        final ViewGroup.LayoutParams lp = backgroundImage.getLayoutParams();
        if (!(lp instanceof RelativeLayout.LayoutParams)) return;
        ((RelativeLayout.LayoutParams) lp).topMargin = -Math.abs(scrollOffset);
        backgroundImage.setLayoutParams(lp);
    }

    /**
     * Fits the item list to the font setting: large font drops the shortcut entries from items,
     * normal font refills items from allItems. Either change resets the scroll state to the top,
     * because removed or added rows would leave the summed offset pointing at the wrong position,
     * then rebinds the whole list.
     */
    @SuppressLint("NotifyDataSetChanged")
    private void refreshItemsForMode() {
        if (items == null) return;
        boolean largeFont = FontScale.isLargeFont();
        if (largeFont) {
            List<MenuItem2> shortcutItems = collectShortcutItems();
            // Acts only when a shortcut item is still present, so repeated calls in large font
            // after removal do nothing.
            if (shortcutItems != null && MIN_LIST_SIZE <= shortcutItems.size()) {
                items.removeAll(shortcutItems);
                scrollOffset = 0;
                // A maxOffset of 0 is below MIN_LIST_SIZE, so updateScrollFraction uses a fraction
                // of 0 and the header shows fully faded in.
                updateScrollFraction(scrollOffset, 0);
                updateScrollHeader(scrollOffset);
                updateScrollBackground(scrollOffset);
                if (statusBarView != null)
                    statusBarView.setVisibility(Math.abs(scrollOffset) != 0 ? View.VISIBLE : View.INVISIBLE);
                if (recyclerView != null) recyclerView.scrollToPosition(0);
                if (adapter != null) adapter.notifyDataSetChanged();
            }
        } else {
            // A size mismatch is the sign that shortcuts were removed earlier; equal sizes leave
            // the list and scroll untouched.
            if (allItems != null && allItems.size() != items.size()) {
                items.clear();
                items.addAll(allItems);
                scrollOffset = 0;
                updateScrollFraction(scrollOffset, 0);
                updateScrollHeader(scrollOffset);
                updateScrollBackground(scrollOffset);
                if (statusBarView != null)
                    statusBarView.setVisibility(Math.abs(scrollOffset) != 0 ? View.VISIBLE : View.INVISIBLE);
                if (recyclerView != null) recyclerView.scrollToPosition(0);
                if (adapter != null) adapter.notifyDataSetChanged();
            }
        }
    }

    private void clearImageFilter(ImageView imageView) {
        if (imageView == null) return;
        imageView.clearColorFilter();
    }

    /**
     * Saturation 0 renders the image in greys; used for the background image in dark mode and
     * reversed by clearImageFilter.
     */
    private void desaturateImage(ImageView imageView) {
        if (imageView == null) return;
        final ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(0);
        imageView.setColorFilter(new ColorMatrixColorFilter(matrix));
    }

    /**
     * Returns the index of the first LOGIN item, skipping null entries, or -1 when there is none
     * or items is null; updateUserInfo depends on -1 to do nothing.
     */
    private int findLoginItemIndex() {
        if (items == null) return -1;
        for (int i = 0; i < items.size(); i++) {
            MenuItem2 item = items.get(i);
            if (item == null) continue;
            ItemType type = item.getType();
            if (ItemType.LOGIN == type) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Returns null when items is null or empty, otherwise a new list (possibly empty) of every
     * coupon, red packet, nearby shop, M code and exchange item, in list order; callers treat null
     * and empty the same.
     */
    private List<MenuItem2> collectShortcutItems() {
        if (items == null || MIN_LIST_SIZE > items.size()) return null;
        List<MenuItem2> shortcutItems = new ArrayList<>();
        for (MenuItem2 item : items) {
            if (item == null) continue;
            if (ItemType.COUPON == item.getType()
                    || ItemType.RED_PACKET == item.getType()
                    || ItemType.NEAR_SHOP == item.getType()
                    || ItemType.USER_M_CODE == item.getType()
                    || ItemType.USER_EXCHANGE == item.getType()) {
                shortcutItems.add(item);
            }
        }
        return shortcutItems;
    }

    /**
     * Falls back to 230 whenever the bar, its view, or a non-zero on-screen y is missing, a y of 0
     * being taken as not yet laid out. With the bar at y 96, 144 high, and a status bar of 72: 96
     * + 72 - 72 = 96 pixels of scroll to fade in fully.
     */
    private int computeStatusBarOffset() {
        if (actionBar == null) return STATUS_OFFSET_DEFAULT;
        DecorToolbar decorView = actionBar.f();
        if (decorView == null) return STATUS_OFFSET_DEFAULT;
        View barView = decorView.getViewGroup();
        if (barView == null) return STATUS_OFFSET_DEFAULT;
        int[] location = new int[2];
        barView.getLocationOnScreen(location);
        if (location[1] == 0) return STATUS_OFFSET_DEFAULT;
        // The fade distance is the vertical centre of the bar on screen minus the status bar
        // height.
        return (location[1] + barView.getHeight() / 2)
                - getResources().getDimensionPixelSize(R.dimen.utils_status_bar_height);
    }

    /**
     * Works only on a live BitmapDrawable; other drawables, a null bitmap or a recycled one are
     * left alone.
     */
    private void keepBitmapInNightMode(Drawable drawable) {
        if (!(drawable instanceof BitmapDrawable)) return;
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        if (bitmap == null || bitmap.isRecycled()) return;
        try {
            // Looks the method up by reflection; any Throwable, such as NoSuchMethodException when
            // the platform Bitmap has no such method, is swallowed and the image is shown as is.
            java.lang.reflect.Method method = Bitmap.class.getDeclaredMethod("keepInNightMode", boolean.class);
            method.invoke(bitmap, true);
        } catch (Throwable ignored) {
        }
    }

    /**
     * Runs on every visible call: obtains the action bar and base colour once, reapplies a
     * transparent background, the current tint, the dark-icon flag and the title, and attaches the
     * message view at the end of the bar. The toolbar view, message badge and fade distance are
     * each created or measured only once.
     */
    @SuppressLint("InflateParams")
    private void setupActionBar() {
        if (actionBar == null && getActivity() != null) {
            actionBar = ((BaseActivity) getActivity()).getSupportActionBar();
            // The & 0x00ffffff clears the alpha so updateScrollFraction can OR in its own alpha
            // byte.
            if (baseActionBarColor == 0) {
                baseActionBarColor = getResources().getColor(R.color.fragment_mine_top_background_color) & 0x00ffffff;
                actionBarColor = baseActionBarColor;
            }
        }
        if (actionBar == null) return;
        actionBar.m(new ColorDrawable(Color.TRANSPARENT));
        updateStatusBarColor(actionBarColor);
        actionBar.i();
        actionBar.t(true);
        actionBar.u(true);
        actionBar.r(false);
        actionBar.s(true);
        actionBar.v(actionBarDarkIcons);
        actionBar.B(R.string.app_tab_mine);
        // Measured once, only while still 0; if the bar is not yet laid out, the fallback of 230
        // is kept from then on.
        if (statusBarOffset == 0) {
            statusBarOffset = computeStatusBarOffset();
        }

        if (toolbarView == null) {
            toolbarView = LayoutInflater.from(getActivity()).inflate(R.layout.mz_actionbar_menu_item_message, null);
        }
        final View currentView = toolbarView;
        if (currentView == null) return;

        // The assignment sits inside the condition, so the badge is looked up only while it is
        // null; if the layout lacks it, the lookup is retried on the next call.
        if (messageBadge == null
                && (messageBadge = currentView.findViewById(R.id.item_home_message)) != null) {

            messageClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // ClickGuard.canClick() throttles repeated taps; an offline tap does nothing
                    // at all, not even tracking.
                    if (!ClickGuard.canClick()) return;
                    FragmentActivity activity = getActivity();
                    if (activity == null) return;
                    if (NetworkUtils.isNetworkAvailable(activity)) {
                        trackEventName(MyCenterTrackKey.MESSAGE.value);
                        if (presenter == null) return;
                        presenter.runWhenLoggedIn(new Runnable() {
                            @Override
                            public void run() {
                                openUrlWithTitleRes(AppUrl.APP_USER_MESSAGE_URL.getUrl(), R.string.app_user_message);
                            }
                        });
                    }
                }
            };

            Drawable drawableBase = ContextCompat.getDrawable(messageBadge.getContext(), R.drawable.ic_newhome_message);
            // In light mode the drawable is copied through its constant state and mutated before
            // tinting black, so the tint does not reach other users of the same resource; in night
            // mode it is used untinted.
            if (!isNightMode()) {
                Objects.requireNonNull(drawableBase);
                drawableBase = drawableBase.getConstantState().newDrawable().mutate();
                DrawableCompat.setTint(drawableBase, Color.BLACK);
            }
            // Badge starts hidden; showUnreadCount shows it when a count arrives.
            messageBadge.setBadgeViewVisibility(View.GONE);
            messageBadge.setDrawable(drawableBase);
            messageBadge.setOnClickListener(messageClickListener);
        }

        ActionBar.LayoutParams layoutParam = new ActionBar.LayoutParams(ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT);
        layoutParam.gravity = Gravity.END;
        actionBar.p(currentView, layoutParam);
    }

    /**
     * Splits the status bar colour resource into RGB and alpha; for 0x80FFFFFF the alpha is 0x80 =
     * 128 and the colour 0xFFFFFF. The unsigned >>> keeps the alpha in 0..255, where a signed
     * shift would turn 128 and above negative.
     */
    private void setupStatusBarView(View inflate) {
        if (inflate == null) return;
        statusBarView = inflate.findViewById(R.id.layout_status_bar);
        if (statusBarView == null) return;

        int inflateColor = getResources().getColor(R.color.fragment_mine_status_bar_color);
        statusBarColor = (inflateColor & 0x00ffffff);
        statusBarAlpha = (inflateColor >>> BIT_SHIFT_PER_BYTE);

        // Posted rather than run at once so the action bar and status bar sizes are known; the top
        // margin is the value of actionBar.d() plus the status bar height.
        topMarginRunnable = new Runnable() {
            @Override
            public void run() {
                FragmentActivity activity = getActivity();
                if (actionBar == null || activity == null) {
                    return;
                }
                final ViewGroup.LayoutParams lp = statusBarView.getLayoutParams();
                if (!(lp instanceof RelativeLayout.LayoutParams)) return;
                final int topMargin = actionBar.d() + DensityUtil.getStatusBarHeight(activity);
                ((RelativeLayout.LayoutParams) lp).topMargin = topMargin;
                statusBarView.setLayoutParams(lp);
            }
        };
        statusBarView.post(topMarginRunnable);
    }

    /**
     * Reads the header dimensions, creates the restore runnable once, clears the background in
     * dark mode, and places the container at -headerOffset, the same margin updateScrollHeader
     * gives at a scroll of 0.
     */
    private void setupBackgroundHeader(View inflate) {
        if (inflate == null) return;
        maxHeaderOffset = getResources().getDimensionPixelSize(R.dimen.fragment_mine_header_max_offset);
        headerOffset = getResources().getDimensionPixelSize(R.dimen.fragment_mine_header_offset);
        backgroundContainer = inflate.findViewById(R.id.background_container);
        if (backgroundContainer == null) return;
        if (backgroundRunnable == null) {
            backgroundRunnable = new Runnable() {
                @Override
                public void run() {
                    if (backgroundContainer == null) return;
                    backgroundContainer.setBackgroundResource(R.drawable.background_mine_default);
                }
            };
        }
        if (darkMode) backgroundContainer.setBackground(null);

        final ViewGroup.LayoutParams lp = backgroundContainer.getLayoutParams();
        if (!(lp instanceof RelativeLayout.LayoutParams)) return;
        ((RelativeLayout.LayoutParams) lp).topMargin = -headerOffset;
        backgroundContainer.setLayoutParams(lp);
    }

    /**
     * Order matters: the points and sign-in views are handled before the items and presenter
     * checks, the membership guide before the network check, and only then are items dispatched by
     * type. Most types send a track event and open their page inside runWhenLoggedIn; nearby shops
     * and settings open without a login.
     */
    private void createItemClickListener() {
        itemClickListener = new ItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                if (!ClickGuard.canClick()) return;
                if (v.getId() == R.id.admission_counts) {
                    launchPointsCenter();
                    return;
                }
                if (v.getId() == R.id.pc_sign_in_txt) {
                    launchPointsDetail();
                    return;
                }
                if (items == null || presenter == null) return;
                if (v.getId() == R.id.tv_membership_guide) {
                    // The membership guide tap is handled here and goes no further.
                    presenter.requestPointsGuide();
                    return;
                }
                Activity activity = getActivity();
                if (activity == null) return;
                if (!NetworkUtils.isNetworkAvailable(activity)) return;
                // Position indexes items directly, so it must be a valid index into the same list
                // the adapter shows.
                final MenuItem2 item = items.get(position);
                if (item == null) return;
                final ItemType type = item.getType();
                if (type == null) return;
                switch (type) {
                    case LOGIN:
                        trackEventName(MyCenterTrackKey.USER_REGION.value);
                        presenter.login();
                        break;
                    case WAITTING_PAY:
                        trackEventName(MyCenterTrackKey.ORDER_WAIT_PAY.value);
                        presenter.runWhenLoggedIn(new Runnable() {
                            @Override
                            public void run() {
                                openUrlWithTitleRes(AppUrl.APP_USER_ORDER_UNPAY_URL.getUrl(), R.string.user_order_wait_pay);
                            }
                        });
                        break;
                    case WAITTING_DELIVER:
                        trackEventName(MyCenterTrackKey.ORDER_WAIT_DELIVER.value);

                        presenter.runWhenLoggedIn(new Runnable() {
                            @Override
                            public void run() {
                                openUrlWithTitleRes(AppUrl.APP_USER_ORDER_PAID_URL.getUrl(), R.string.user_order_wait_deliver);
                            }
                        });
                        break;
                    case WAITTING_RECEIVE:
                        trackEventName(MyCenterTrackKey.ORDER_WAIT_RECEIVE.value);
                        presenter.runWhenLoggedIn(new Runnable() {
                            @Override
                            public void run() {
                                openUrlWithTitleRes(AppUrl.APP_USER_ORDER_ONROAD_URL.getUrl(), R.string.user_order_wait_receive);
                            }
                        });
                        break;
                    case EVALUATIONS:
                        trackEventName(MyCenterTrackKey.WAIT_EVALUATE.value);
                        presenter.runWhenLoggedIn(new Runnable() {
                            @Override
                            public void run() {
                                openUrlWithTitleRes(AppUrl.APP_USER_ORDER_REVIEW_URL.getUrl(), R.string.user_order_review);
                            }
                        });
                        break;
                    case ORDER_SERVICE:
                        trackEventName(MyCenterTrackKey.ORDER_SERVICE.value);
                        presenter.runWhenLoggedIn(new Runnable() {
                            @Override
                            public void run() {
                                openUrlWithTitleRes(AppUrl.APP_USER_ORDER_SERVER_URL.getUrl(), R.string.title_service);
                            }
                        });
                        break;
                    case USER_WHOLE_ORDER:
                    case MY_ORDERS:
                        trackEventName(MyCenterTrackKey.ORDER_ALL.value);
                        presenter.runWhenLoggedIn(new Runnable() {
                            @Override
                            public void run() {
                                openUrlWithTitleRes(AppUrl.APP_USER_ORDER_ALL_URL.getUrl(), R.string.user_order_title);
                            }
                        });
                        break;
                    case COUPON:
                        trackEventName(MyCenterTrackKey.COUPON.value);
                        presenter.runWhenLoggedIn(new Runnable() {
                            @Override
                            public void run() {
                                openUrlWithTitleRes(AppUrl.APP_USER_COUPON_URL.getUrl(), R.string.user_coupon);
                            }
                        });
                        break;
                    case RED_PACKET:
                        trackEventName(MyCenterTrackKey.RED_PACKETS.value);
                        presenter.runWhenLoggedIn(new Runnable() {
                            @Override
                            public void run() {
                                openUrlWithTitleRes(AppUrl.APP_USER_RED_PACKET_URL.getUrl(), R.string.user_red_packet);
                            }
                        });
                        break;
                    case ADDRESS:
                        trackEventName(MyCenterTrackKey.ADDRESS.value);
                        presenter.runWhenLoggedIn(new Runnable() {
                            @Override
                            public void run() {
                                startActivity(new Intent(requireContext(), AddressListActivity.class));
                            }
                        });
                        break;
                    case NEAR_SHOP:
                        trackEventName(MyCenterTrackKey.NEARBYSHOP.value);
                        openUrl(AppUrl.APP_SHOP_LIST_URL.getUrl());
                        break;
                    case COLLECTION:
                        trackEventName(MyCenterTrackKey.COLLECTIONS.value);
                        presenter.runWhenLoggedIn(new Runnable() {
                            @Override
                            public void run() {
                                Activity activity = getActivity();
                                if (activity == null) return;
                                activity.startActivity(new Intent(activity, FavoriteActivity.class));
                            }
                        });
                        break;
                    case USER_M_CODE:
                        trackEventName(MyCenterTrackKey.M_CODE.value);
                        presenter.runWhenLoggedIn(new Runnable() {
                            @Override
                            public void run() {
                                openUrlWithTitleRes(AppUrl.APP_USER_M_CODE.getUrl(), R.string.user_m_code);
                            }
                        });
                        break;
                    case USER_EXCHANGE:
                        presenter.runWhenLoggedIn(new Runnable() {
                            @Override
                            public void run() {
                                openUrlWithTitleRes(AppUrl.APP_USER_MCYCLE_URL.getUrl(), R.string.mine_m_cycle);
                            }
                        });
                        break;
                    case SETTING:
                        sendTrackLog(PageId.appset.value, MyCenterTrackKey.SETTINGS.value);
                        activity.startActivity(new Intent(activity, SettingActivity.class));
                        break;
                    case BANK_CARDS:
                        sendTrackLog(PageId.appset.value, MyCenterTrackKey.BANK_CARDS.value);
                        // The lambda captures this activity; openBankCards still checks that the
                        // fragment is attached when it runs, since the login step may finish
                        // later.
                        presenter.runWhenLoggedIn(() -> openBankCards(activity));
                        break;
                    default:
                        break;
                }
            }

            private void openBankCards(Activity activity) {

                if (getActivity() == null) return;

                Intent intent = new Intent(activity, BankCardManageActivity.class);

                activity.startActivity(intent);
            }
        };
    }

    /**
     * start() runs even when the fragment is detached, but the menu load needs an activity and
     * uses its application context.
     */
    private void initPresenter() {
        if (presenter == null) return;
        presenter.start();
        Context context = getActivity();
        if (context == null) return;
        presenter.loadMenuItems(context.getApplicationContext());
    }

    /**
     * Runs once per view from setUserVisibleHint: inflates the content stub, then finds the list,
     * header and background, hooks the over-scroll and list scroll listeners, sets a five-column
     * grid and binds the adapter. A ViewStub can be inflated only once, which the initialized flag
     * keeps to one call per view.
     */
    private void setupRecyclerView(View view) {
        final FragmentActivity activity = getActivity();
        if (view == null || activity == null) return;
        ViewStub stub = (ViewStub) view.findViewById(R.id.layout_mine_content);
        if (stub == null) return;
        stub.inflate();
        recyclerView = view.findViewById(R.id.layout_mine_recyclerview);
        if (recyclerView == null) return;
        setupBackgroundHeader(view);
        backgroundImage = view.findViewById(R.id.background_image);
        if (backgroundImage != null) {
            keepBitmapInNightMode(backgroundImage.getDrawable());
            if (darkMode) desaturateImage(backgroundImage);
        }
        View overHeaderView = view.findViewById(R.id.over_scroll_layout);
        if (overHeaderView instanceof MZStoreOverScrollLayout) {
            overScrollLayout = (MZStoreOverScrollLayout) overHeaderView;
        }
        if (overScrollLayout != null) {
            overScrollListener = new MZStoreOverScrollLayout.ScrollChangeListener() {
                @Override
                public void onScrolled(OverScrollLayout overScrollLayout, int x, int y, int oldX, int oldY) {
                // Only upward pulls past the top (negative y) move the header and background;
                // other over-scroll values are ignored.
                if (y < 0) {
                    updateOverscrollHeader(y);
                    updateOverscrollBackground(y);
                }
                }
            };
            overScrollLayout.setScrollChangeListener(overScrollListener);
        }
        setupStatusBarView(view);
        scrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // When scrolling stops at the top the summed offset is forced back to 0, so
                // header, background and bar match the top whatever the sum of dy had reached.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && isRecyclerAtTop()) {
                    scrollOffset = 0;
                    updateScrollFraction(scrollOffset, statusBarOffset);
                    updateScrollHeader(scrollOffset);
                    updateScrollBackground(scrollOffset);
                    if (statusBarView != null)
                        statusBarView.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // scrollOffset is minus the total distance scrolled; scrolling down 30px twice
                // leaves -60.
                scrollOffset -= dy;
                updateScrollFraction(scrollOffset, statusBarOffset);
                updateScrollHeader(scrollOffset);
                updateScrollBackground(scrollOffset);
                if (statusBarView != null)
                    statusBarView.setVisibility(Math.abs(scrollOffset) != 0 ? View.VISIBLE : View.INVISIBLE);
            }
        };
        recyclerView.addOnScrollListener(scrollListener);
        GridLayoutManager layoutManager = new GridLayoutManager(activity, SPAN_COUNT);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        // A grid item takes one of five columns and any other view type the whole row; a missing
        // list, item, type or view type falls back to one column.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (items == null) return MIN_LIST_SIZE;
                MenuItem2 item = items.get(position);
                if (item == null) return MIN_LIST_SIZE;
                ItemType type = item.getType();
                if (type == null) return MIN_LIST_SIZE;
                ViewType viewType = type.getViewType();
                if (viewType == null) {
                    return MIN_LIST_SIZE;
                }
                return ViewType.TYPE_GRID_ITEM.ordinal() != viewType.ordinal()
                        ? SPAN_COUNT : MIN_LIST_SIZE;
            }
        });
        // The listener must exist before the adapter is built, because the adapter takes it in its
        // constructor.
        createItemClickListener();
        recyclerView.setLayoutManager(layoutManager);
        // The adapter receives the same items list object, so later changes to items must be
        // followed by a notify call.
        adapter = new PersonalCenterFragmentAdapter(items, activity, itemClickListener);
        recyclerView.setAdapter(adapter);
        RecyclerHelper.configure(recyclerView);
    }

    /**
     * A null configuration counts as light mode; otherwise the night bits of uiMode decide.
     */
    private boolean isDarkMode(Configuration newConfig) {
        if(newConfig == null) {
            return false;
        }
        return Configuration.UI_MODE_NIGHT_YES == (newConfig.uiMode & Configuration.UI_MODE_NIGHT_MASK);
    }

    /**
     * canScrollVertically(-1) is false at the top; a missing list counts as being at the top.
     */
    private boolean isRecyclerAtTop() {
        if (recyclerView == null) return true;
        // -1 checks whether the list can still scroll up
        return !recyclerView.canScrollVertically(-1);
    }

    /**
     * Passed to runWhenLoggedIn when only the login step is wanted and nothing should follow it.
     */
    private static void doNothing() {
    }

    /**
     * Updates points only for RESULT_OK when both totalPoints and continuous are above 0; null is
     * returned because the callback's Kotlin return type is Unit.
     */
    private Unit handleSignResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            long totalPoints = result.getData().getLongExtra("totalPoints", 0L);
            int continuous = result.getData().getIntExtra("continuous", 0);
            if (totalPoints > 0 && continuous > 0) {
                MinePointsData data = new MinePointsData(true, continuous, totalPoints);
                updatePointsData(data);
            }
        }
        return null;
    }

    private void startPointsDetailActivity() {
        FragmentActivity activity = getActivity();
        if (activity == null) return;
        startActivity(new Intent(activity, PointsDetailActivity.class));
    }

    /**
     * Not logged in: runWhenLoggedIn with a no-op. Logged in: the points page opens through the
     * activity's LaunchIntentCall with handleSignResult as its callback, or through a plain
     * startActivity that returns no result when the host gives none.
     */
    private void launchPointsCenter() {
        if (!LoginHelper.isLoggedIn()) {
            presenter.runWhenLoggedIn(() -> doNothing());
        } else {
            if (launchIntentCall == null && getActivity() instanceof BaseActivity) {
                launchIntentCall = ((BaseActivity) getActivity()).getLaunchIntentCall();
            }

            if (launchIntentCall != null) {
                launchIntentCall.setCallBack(result -> handleSignResult(result));
                launchIntentCall.launchIntent(new Intent(getActivity(), PointsActivity.class));
            } else {
                startActivity(new Intent(getActivity(), PointsActivity.class));
            }
        }
    }

    private void launchPointsDetail() {
        presenter.runWhenLoggedIn(() -> startPointsDetailActivity());
    }

    /**
     * Dark mode sets alphaScale to 0.25, drops any pending restore and clears the header
     * background; light mode reposts the restore 200ms later, removing the old one first so only
     * one is queued. The image alpha is then redone from the kept fraction: dark with fraction 0.4
     * gives 0.25 * 0.6 = 0.15.
     */
    private void applyConfiguration(Configuration newConfig) {
        boolean newDarkMode = isDarkMode(newConfig);
        darkMode = newDarkMode;
        alphaScale = newDarkMode ? 0.25f : RATIO_FLOAT_BASE;
        if (backgroundContainer != null && newDarkMode) {
            backgroundContainer.removeCallbacks(backgroundRunnable);
            backgroundContainer.setBackground(null);
        }
        if (backgroundContainer != null && !darkMode) {
            backgroundContainer.removeCallbacks(backgroundRunnable);
            backgroundContainer.postDelayed(backgroundRunnable, BACKGROUND_DELAY_MS);
        }
        if (darkMode) desaturateImage(backgroundImage);
        if (!darkMode) clearImageFilter(backgroundImage);
        setViewAlpha(backgroundImage, alphaScale * (RATIO_FLOAT_BASE - scrollFraction));
    }
    /**
     * Only a NewHomeActivity host receives the colour; other hosts ignore it.
     */
    private void updateStatusBarColor(int actionBarColor) {
        FragmentActivity activity = getActivity();
        if (activity instanceof NewHomeActivity) {
            ((NewHomeActivity) activity).setStatusBarColor(actionBarColor);
        }
    }

    /**
     * Null clears points on every LOGIN item. Otherwise the first data object becomes pointsData
     * and later data is copied into it field by field, so every LOGIN item shares one instance;
     * every LOGIN item is notified, not just the first.
     */
    private void updatePointsData(MinePointsData data) {
        if (data == null) {
            if (items != null) {
                for (int i = 0; i < items.size(); i++) {
                    if (items.get(i).getType() == ItemType.LOGIN) {
                        items.get(i).setPointsData(data);
                        adapter.notifyItemChanged(i);
                    }
                }
            }
        } else {
            if (pointsData == null) {
                pointsData = data;
            }
            pointsData.setTodaySigned(data.getTodaySigned());
            pointsData.setContinuous(data.getContinuous());
            pointsData.setMTotalPoints(data.getMTotalPoints());
            if (items != null) {
                for (int i = 0; i < items.size(); i++) {
                    if (items.get(i).getType() == ItemType.LOGIN) {
                        items.get(i).setPointsData(pointsData);
                        adapter.notifyItemChanged(i);
                    }
                }
            }
        }
    }

    /**
     * The header is either a drawable resource id or an image URL string; nothing changes when no
     * LOGIN item exists.
     */
    @SuppressLint("NotifyDataSetChanged")
    private void updateUserInfo(Object header, String name, String userId) {
        int position = findLoginItemIndex();
        if (position < 0) return;
        MenuItem2 item = items.get(position);
        if (item == null) return;
        if (header instanceof String) {
            item.setHeader(header);
        }
        item.setHeader(header);
        item.setName(name);
        item.setUserId(userId);
        if (adapter != null) adapter.notifyDataSetChanged();
    }

    private void setViewAlpha(View view, float alpha) {
        if (view == null) return;
        view.setAlpha(alpha);
    }

    /**
     * Sends the event with no source page; sendTrackLog adds the previous and current page names
     * from HomePageTracker.
     */
    private void trackEventName(String evtId) {
        sendTrackLog(null, evtId);
    }

    private void sendTrackLog(String srcPage, String evtId) {
        TrackReporter.sendEvent(HomePageTracker.getPreviousPageName(),
                HomePageTracker.getCurrentPageName(), srcPage, null, evtId);
    }

    /**
     * fraction = |offset| / maxOffset, clamped to 1, or 0 when maxOffset is below 1. With offset
     * -115 and maxOffset 230 the fraction is 0.5: the container alpha is 0.5, the image alpha
     * alphaScale * 0.5, and the bar colour (int)(0.5 * 255) = 127 shifted to the top byte, ORed
     * with the base RGB. The status bar gets the same share of its own alpha.
     */
    private void updateScrollFraction(int scrollOffset, int maxOffset) {
        if (actionBar == null) return;
        float fraction = MIN_LIST_SIZE > maxOffset ? 0
                : (Math.abs(scrollOffset) * RATIO_FLOAT_BASE / maxOffset);
        if (RATIO_FLOAT_BASE < fraction) {
            fraction = RATIO_FLOAT_BASE;
        }
        scrollFraction = fraction;
        if (backgroundImage != null) {
            backgroundImage.setAlpha(alphaScale * (RATIO_FLOAT_BASE - fraction));
        }
        if (backgroundContainer != null) {
            backgroundContainer.setAlpha(RATIO_FLOAT_BASE - fraction);
        }
        if (statusBarView != null && statusBarAlpha != 0) {
            int color = ((int) (fraction * statusBarAlpha) << BIT_SHIFT_PER_BYTE) | statusBarColor;
            statusBarView.setBackground(new ColorDrawable(color));
        }
        // The cast truncates, so icons switch to dark only when the clamped fraction is exactly 1.
        boolean darkIcons = ((int) fraction == 1);
        if (actionBarDarkIcons != darkIcons) {
            actionBarDarkIcons = darkIcons;
            actionBar.v(actionBarDarkIcons);
        }

        int color = ((int) ((float) fraction * PERCENT_TO_ALPHA) << BIT_SHIFT_PER_BYTE) | baseActionBarColor;

        // The host is told only when the colour changes, which avoids a call on every scroll pixel
        // at the same alpha.
        if (actionBarColor != color) {
            actionBarColor = color;
            updateStatusBarColor(actionBarColor);
        }
    }

    /**
     * A successful sign with data marks today as signed using the returned streak and total;
     * otherwise a toast shows the server error, or a fixed fallback text when the error is null.
     */
    @Override
    public void onPointsSignResult(boolean success, PointsSignData data, String error) {
        if (success && data != null) {
            MinePointsData pointsData = new MinePointsData(true, data.getContinuous(), data.getTotalPoints());
            updatePointsData(pointsData);
        } else {
            if (error != null) {
                StoreToast.makeText(getContext(), error).show();
            } else {
                StoreToast.makeText(getContext(), "签到失败").show();
            }
        }
    }

    public void onEmptyState() {
    }

    /**
     * A null user or detached fragment resets the LOGIN item to the placeholder avatar and login
     * title and clears points and membership; otherwise the item gets the user's icon, nickname
     * and email, and the cached membership is requested.
     */
    @Override
    public void showUser(UserInfo user) {
        FragmentActivity activity = getActivity();
        if (user == null || activity == null) {
            updateUserInfo(R.drawable.ic_mine_avatar, getString(R.string.mine_login_item_title), null);
            updatePointsData(null);
            showMembership(null);
            return;
        }

        updateUserInfo(user.getIconUrl(), user.getNickname(), user.getEmail());
        presenter.loadMembershipCache();
    }

    @Override
    public boolean isActive() {
        return ActivityChecker.isValid(getActivity());
    }

    /**
     * Only the first LOGIN item receives the membership, unlike updatePointsData, which updates
     * every LOGIN item.
     */
    @Override
    public void showMembership(@Nullable MembershipInfoBean info) {
        if (items != null) {
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).getType() == ItemType.LOGIN) {
                    items.get(i).setMembership(info);
                    adapter.notifyItemChanged(i);
                    break;
                }
            }
        }
    }

    /**
     * Stores the new object first, so updatePointsData copies its fields onto the same instance
     * and keeps it as the shared one.
     */
    @Override
    public void showPoints(MinePointsData data) {
        pointsData = data;
        updatePointsData(data);
    }

    /**
     * Keeps the presenter's list as items and a full copy in allItems before large font strips the
     * shortcuts, so refreshItemsForMode can restore them later.
     */
    @Override
    public void showMenuItems(List<MenuItem2> items) {
        this.items = items;
        if (allItems == null) {
            allItems = new ArrayList<>();
        }
        allItems.clear();
        allItems.addAll(this.items);
        boolean largeFont = FontScale.isLargeFont();
        if (largeFont && this.items != null) {
            List<MenuItem2> shortcutItems = collectShortcutItems();
            if (shortcutItems != null && MIN_LIST_SIZE <= shortcutItems.size()) {
                this.items.removeAll(shortcutItems);
            }
        }
    }

    @Override
    public void setPresenter(@NonNull MinePresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * The list is fitted to the font first, then colours and background follow the new night mode.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        refreshItemsForMode();
        applyConfiguration(newConfig);
    }

    /**
     * Only inflates the root and reads dark mode; the list is built later, when setUserVisibleHint
     * first reports the page visible.
     */
    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_mine, container, false);
        darkMode = DarkModeHelper.isDarkMode(requireContext());
        if (darkMode) {
            alphaScale = 0.25f;
        }
        return rootView;
    }

    /**
     * Removes posted runnables and listeners so none run against a dead view, clears the lists the
     * adapter shares, stops the presenter and drops the view references. backgroundRunnable,
     * pointsData and launchIntentCall are kept; initialized is reset so the next visible call
     * rebuilds everything.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (recyclerView != null) {
            recyclerView.removeOnScrollListener(scrollListener);
        }
        if (backgroundContainer != null) {
            backgroundContainer.removeCallbacks(backgroundRunnable);
        }
        if (messageBadge != null) {
            messageBadge.setOnClickListener(null);
        }
        if (overScrollLayout != null) {
            overScrollLayout.setScrollChangeListener(null);
        }
        if (statusBarView != null) {
            statusBarView.removeCallbacks(topMarginRunnable);
        }

        if (items != null) {
            items.clear();
        }

        if (allItems != null) {
            allItems.clear();
        }

        if (presenter != null) {
            presenter.stop();
        }

        items = null;
        allItems = null;
        messageClickListener = null;
        overScrollListener = null;
        itemClickListener = null;
        overScrollLayout = null;
        presenter = null;
        toolbarView = null;
        messageBadge = null;
        recyclerView = null;
        adapter = null;
        actionBar = null;
        backgroundContainer = null;
        statusBarView = null;
        rootView = null;
        backgroundImage = null;
        scrollListener = null;
        topMarginRunnable = null;
        initialized = false;

    }

    /**
     * Restyles the status bar only while this page is the visible one, light outside night mode.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint()) {
            RuntimeInitializer.applyStatusBarStyle(getActivity(), !isNightMode());
        }
    }

    @Override
    public void onPageSelected() {
        RuntimeInitializer.applyStatusBarStyle(getActivity(), !isNightMode());
    }

    /**
     * Each visible call sets up the action bar. The first with this view starts the presenter and
     * builds the list from rootView, so onCreateView must have run; later visible calls ask the
     * presenter for sign-in and membership data.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) setupActionBar();
        if (isVisibleToUser && !initialized) {
            initialized = true;
            initPresenter();
            setupRecyclerView(rootView);
        } else if (isVisibleToUser) {
            presenter.requestPointsSign();
            presenter.requestMembership();
        }
    }

    /**
     * The badge shows only for a count above 0, but the number is set in every case.
     */
    @Override
    public void showUnreadCount(int count) {
        if (messageBadge == null) return;
        messageBadge.setBadgeViewVisibility(count > 0 ? View.VISIBLE : View.GONE);
        messageBadge.setBadgeNumber(count);
    }
}
