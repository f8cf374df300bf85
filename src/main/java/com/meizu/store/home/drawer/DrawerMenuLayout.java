/*
 * Builds the side-drawer content by inflating drawer_menu into itself, and sends each row click to
 * a DrawerContract presenter. The presenter drives the view through closeDrawer, resetUserInfo,
 * setUserInfo and setMessageNotify. setPresenter must be called before the view is attached to a
 * window, because the attach and detach hooks call the presenter without a null check.
 * setDrawerLayout must be called before closeDrawer has any effect. The view also reports its
 * attached state to the presenter through isAttached.
 */
package com.meizu.store.home.drawer;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import androidx.drawerlayout.widget.DrawerLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meizu.store.R;
import app.cache.ImageLoader;
import imageloader.ImageTransform;

public class DrawerMenuLayout extends LinearLayout implements View.OnClickListener, DrawerContract.DrawerView {
    private Activity activity;
    private ImageView userPhoto;
    private TextView nicknameView;

    private View messageNotifyView;

    private DrawerContract.DrawerPresenter presenter;

    private DrawerLayout drawerLayout;
    /**
     * Tracks window attachment so the presenter can check isAttached before updating the view.
     */
    private boolean attached = false;

    public DrawerMenuLayout(Context context) {
        super(context);
        init(context);
    }

    public DrawerMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DrawerMenuLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @TargetApi(21)
    public DrawerMenuLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    void init(Context context) {
        // The view must be created with an Activity context, or this cast throws
        // ClassCastException.
        activity = (Activity) context;
        setOrientation(VERTICAL);
        setBackgroundResource(android.R.color.white);

        // Inflating in the constructor means the children already exist when onFinishInflate looks
        // them up.
        inflate(context, R.layout.drawer_menu, this);

    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // These lookups run only when the layout is inflated from XML, which is how HomeActivity
        // gets it, so a view built in code leaves these fields null.
        userPhoto = (ImageView) findViewById(R.id.user_photo);
        nicknameView = (TextView) findViewById(R.id.user_nickname);
        messageNotifyView = findViewById(R.id.message_notify);

        // Every row registered here is routed by onClick to its own presenter method.
        findViewById(R.id.user_region).setOnClickListener(this);
        findViewById(R.id.message_region).setOnClickListener(this);
        findViewById(R.id.my_orders).setOnClickListener(this);
        findViewById(R.id.my_collections).setOnClickListener(this);
        findViewById(R.id.shipping_addresses).setOnClickListener(this);
        findViewById(R.id.coupons).setOnClickListener(this);
        findViewById(R.id.red_packets).setOnClickListener(this);
        findViewById(R.id.accident_insurance).setOnClickListener(this);
        findViewById(R.id.m).setOnClickListener(this);
        findViewById(R.id.trade_in).setOnClickListener(this);
        findViewById(R.id.near_shop).setOnClickListener(this);
        findViewById(R.id.settings).setOnClickListener(this);
        findViewById(R.id.customer_service).setOnClickListener(this);
        findViewById(R.id.feedback).setOnClickListener(this);
        findViewById(R.id.points).setOnClickListener(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        // No null check here, unlike onClick, so the presenter must already be set.
        presenter.onViewAttached();
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        attached = false;
        presenter.onViewDetached();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Always returns true, so touches inside the drawer are consumed and do not reach the
        // content behind it.
        super.onTouchEvent(event);
        return true;
    }

    @Override
    public void onClick(View v) {
        // Clicks made before setPresenter are ignored.
        if (presenter == null) {
            return;
        }

        switch (v.getId()) {
            case R.id.user_region:
                presenter.onUserRegionClick();
                break;

            case R.id.my_orders:
                presenter.onOrdersClick();
                break;

            case R.id.my_collections:
                presenter.onCollectionsClick();
                break;

            case R.id.shipping_addresses:
                presenter.onAddressesClick();
                break;

            case R.id.coupons:
                presenter.onCouponsClick();
                break;

            case R.id.red_packets:
                presenter.onRedPacketsClick();
                break;

            case R.id.accident_insurance:
                presenter.onAccidentInsuranceClick();
                break;

            case R.id.m:
                presenter.onMClick();
                break;
            case R.id.trade_in:
                presenter.onTradeInClick();
                break;

            case R.id.near_shop:
                presenter.onNearShopClick();
                break;


            case R.id.settings:
                presenter.onSettingsClick();
                break;

            case R.id.customer_service:
                presenter.onCustomerServiceClick();
                break;

            case R.id.feedback:
                presenter.onFeedbackClick();
                break;

            case R.id.message_region:
                presenter.onMessageClick();
                break;
            case R.id.points:
                presenter.onPointsClick();
                break;

        }
    }


    public void setDrawerLayout(DrawerLayout drawerLayout) {
        this.drawerLayout = drawerLayout;
    }

    @Override
    public Activity getActivity() {
        return activity;
    }

    @Override
    public boolean isAttached() {
        return attached;
    }

    @Override
    public void closeDrawer(boolean animation) {
        if (drawerLayout != null) {
            // With animation, closing is posted 100 ms later on the drawer's own handler;
            // otherwise the drawer closes at once.
            if (animation) {
                drawerLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        drawerLayout.closeDrawers();
                    }
                }, 100);
            } else {
                drawerLayout.closeDrawers();
            }
        }
    }

    @Override
    public void resetUserInfo() {
        // Restores the logged-out look: the login prompt text and the default icon.
        if (nicknameView != null) {
            nicknameView.setText(R.string.login_tip);
        }

        if (userPhoto != null) {
            userPhoto.setImageResource(R.drawable.user_icon);
        }
    }

    @Override
    public void setUserInfo(String nickname, String userPhotoUrl) {
        // A null nickname keeps the current text, and an empty or null photo URL keeps the current
        // image.
        if (nicknameView != null && nickname != null) {
            nicknameView.setText(nickname);
        }

        if (userPhoto != null && !TextUtils.isEmpty(userPhotoUrl)) {
            ImageLoader.loadWithTransformation(userPhotoUrl, userPhoto, new ImageTransform());
        }
    }

    @Override
    public void setMessageNotify(boolean notified) {
        // GONE rather than INVISIBLE, so the hidden badge takes no layout space. This throws if
        // the view was not inflated from XML, since messageNotifyView stays null then.
        messageNotifyView.setVisibility(notified ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setPresenter(DrawerContract.DrawerPresenter presenter) {
        this.presenter = presenter;
    }
}
