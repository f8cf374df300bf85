package app.mine;

import app.cache.CacheStore;
import app.store.ApiUrl;
import app.store.ParamKey;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import base.util.ThreadUtil;

import com.meizu.store.login.LoginHelper;
import com.meizu.store.login.UserInfo;
import com.meizu.store.net.response.points.MinePointsData;
import com.meizu.store.net.response.points.PointsGuideResponse;
import com.meizu.store.net.response.points.PointsSignResponse;
import com.meizu.store.net.response.userpresent.MembershipInfoBean;
import com.meizu.store.networkhelper.GetMembershipNetworkHelper;
import com.meizu.store.networkhelper.PointsGuideHelper;
import com.meizu.store.networkhelper.PointsSignHelper;
import com.meizu.store.networkhelper.ResultCallback;

import json.JsonConverter;

import network.ApiError;

import policy.PolicyManager;

import java.util.HashMap;
import java.util.List;

import app.item.MenuItem2;

import message.MessageManager;

/**
 * Presenter for the mine page, and also a login state listener so login and logout update the
 * view.
 */
public class MinePresenterImpl implements MinePresenter, LoginHelper.LoginStateListener {

    private static final String TAG = "getMembershipInfo";

    private MineView<List<MenuItem2>> view;
    private ItemProvider<List<MenuItem2>> itemsProvider;
    private UserInfo user;

    private GetMembershipNetworkHelper membershipHelper;
    private PointsGuideHelper pointsGuideHelper;
    private PointsSignHelper pointsSignHelper;
    /**
     * Set once a network result reached an active view; from then on cached membership is ignored.
     */
    private boolean membershipLoaded;

    private MessageManager.PageListener messageCountListener = new MessageManager.PageListener() {
        @Override
        public void onCountChanged(int count) {
            view.showUnreadCount(count);
        }
    };

    public MinePresenterImpl(@NonNull MineView<List<MenuItem2>> view) {
        this.view = view;
        // The view holds its presenter from construction on.
        view.setPresenter(this);
        itemsProvider = new MineItemProvider();
    }

    /**
     * Each registration made here is undone in stop.
     */
    @Override
    public void start() {
        LoginHelper.addLoginStateListener(this);
        requestLoginIfNeeded();
        registerMessageListener();
    }

    @Override
    public void stop() {
        // Pending points requests are cancelled and the helpers dropped; later requests create new
        // helpers.
        MessageManager.getInstance().unregister(messageCountListener);
        LoginHelper.removeLoginStateListener(this);
        itemsProvider = null;
        if (pointsGuideHelper != null) {
            pointsGuideHelper.cancelRequests();
            pointsGuideHelper = null;
        }
        if (pointsSignHelper != null) {
            pointsSignHelper.cancelRequests();
            pointsSignHelper = null;
        }
    }

    @Override
    public void onUserInfoChanged(LoginHelper.LoginResult result, UserInfo userInfo) {
        // Only a successful result replaces the stored user; other results leave it as is.
        if (LoginHelper.LoginResult.SUCCESS == result) {
            user = userInfo;
            view.showUser(userInfo);
        }
    }

    @Override
    public void loadMenuItems(Context context) {
        view.showMenuItems(itemsProvider.createItems(context));
    }

    @Override
    public void onLogout() {
        // Clearing the cached JSON makes the next loadMembershipCache fall back to the default
        // bean.
        user = null;
        if (view.isActive()) {
            view.showUser(null);
        }
        CacheStore.putString("key_home_membership", null);
    }

    @Override
    public void login() {
        // When login is required, login interactively and on success re-register the unread
        // listener and fetch points and membership.
        if (LoginHelper.isLoginRequired()) {
            LoginHelper.loginWithSimpleCallback(view.getActivity(), true, new LoginHelper.SimpleLoginCallback() {
                @Override
                public void onResult(boolean success, @NonNull LoginHelper.LoginStatus loginStatus) {
                    if (success) {
                        registerMessageListener();
                        requestPointsGuide();
                        requestMembership();
                    }
                }
            });
        } else {
            // Null means no successful user info has arrived since start or the last logout.
            if (user == null) {
                LoginHelper.checkLogin(view.getActivity(), true);
            } else {
                view.showUser(user);
            }
        }
    }

    @Override
    public void runWhenLoggedIn(Runnable runnable) {
        // If login fails the runnable never runs; on success it runs before the follow-up
        // requests.
        if (LoginHelper.isLoginRequired()) {
            LoginHelper.loginWithSimpleCallback(view.getActivity(), true, new LoginHelper.SimpleLoginCallback() {
                @Override
                public void onResult(boolean success, @NonNull LoginHelper.LoginStatus loginStatus) {
                    if (success) {
                        runnable.run();

                        requestPointsGuide();
                        requestMembership();
                        registerMessageListener();
                    }
                }
            });
        } else {
            runnable.run();
        }
    }

    @Override
    public void loadMembershipCache() {
        final long start = System.currentTimeMillis();
        // The cache is read and parsed off the main thread with delay 0; a parse error counts as
        // no cache.
        ThreadUtil.INSTANCE.runDelayed(() -> {
            MembershipInfoBean membershipInfoBean = null;
            try {
                String jsonCache = CacheStore.getString("key_home_membership", null);
                if (jsonCache != null) {
                    membershipInfoBean = new JsonConverter().fromJson(jsonCache, MembershipInfoBean.class);
                }
            } catch (Exception e) {
            }
            //没有缓存时使用默认的会员信息
            MembershipInfoBean bean = membershipInfoBean != null
                    ? membershipInfoBean
                    : new MembershipInfoBean(1, " - ", null, 0, 0, false, null, null);
            // The view is only touched on the main thread.
            ThreadUtil.INSTANCE.runOnMainThread(() -> notifyMembership(bean));
        }, 0);
    }

    /**
     * The cache read can finish after the network response, so it must not overwrite newer data.
     */
    private void notifyMembership(MembershipInfoBean membershipInfoBean) {
        if (membershipLoaded) {
            return;
        }
        if (view.isActive()) {
            view.showMembership(membershipInfoBean);
        }
    }

    @Override
    public void requestPointsSign() {
        // Created lazily and reused until stop drops it.
        if (pointsSignHelper == null) {
            pointsSignHelper = new PointsSignHelper();
        }
        HashMap<String, String> params = new HashMap<>();
        params.put(ParamKey.PARAMS_SID.getName(), LoginHelper.getSid());
        params.put(ParamKey.PARAMS_UID.getName(), LoginHelper.getUidString());
        pointsSignHelper.postWithParams(ApiUrl.APP_GET_POINTS_SIGN_URL.getUrl(),
                params, new ResultCallback<PointsSignResponse>() {
                    @Override
                    public void onFailure(@NonNull ApiError error) {
                        // A network error reports neither data nor a message.
                        view.onPointsSignResult(false, null, null);
                    }

                    @Override
                    public void onSuccess(@NonNull PointsSignResponse response) {
                        // Only code 6000 counts as success; any other code reports failure with
                        // the server message.
                        if (response.getCode() == 6000) {
                            view.onPointsSignResult(true, response.getData(), null);
                        } else {
                            view.onPointsSignResult(false, null, response.getMessage());
                        }
                    }
                });
    }

    @Override
    public void requestMembership() {
        Log.d(TAG, "start get membership");
        if (membershipHelper == null) {
            membershipHelper = new GetMembershipNetworkHelper();
        }
        final long start = System.currentTimeMillis();
        HashMap<String, String> params = new HashMap<>();
        params.put(ParamKey.PARAMS_SID.getName(), LoginHelper.getSid());
        params.put(ParamKey.PARAMS_UID.getName(), LoginHelper.getUidString());
        membershipHelper.postWithParamsAndHeaders(ApiUrl.GET_MEMBERSHIP_INFO.getUrl(),
                null, params, new ResultCallback<MembershipInfoBean>() {
                    @Override
                    public void onFailure(@NonNull ApiError error) {
                    }

                    @Override
                    public void onSuccess(@NonNull MembershipInfoBean bean) {
                        // Results reaching an inactive view are neither shown nor cached, and the
                        // flag stays false.
                        if (!view.isActive()) {
                            return;
                        }
                        //已加载会员状态
                        membershipLoaded = true;
                        //缓存会员状态
                        cacheMembership(bean);
                        // Duration is measured from just before the request was built.
                        long costTime = System.currentTimeMillis() - start;
                        Log.d(TAG, "cost time:" + costTime + "ms");
                        view.showMembership(bean);
                    }
                });
    }

    private void cacheMembership(MembershipInfoBean bean) {
        //耗时操作，放入子线程
        ThreadUtil.INSTANCE.runDelayed(() -> {
            try {
                CacheStore.putString("key_home_membership", new JsonConverter().toJson(bean));
                Log.d(TAG, "save membership cache");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, 0);
    }

    @Override
    public void requestPointsGuide() {
        // Sent only when no login is required; otherwise nothing happens.
        if (!LoginHelper.isLoginRequired()) {
            HashMap<String, String> params = new HashMap<>();
            params.put(ParamKey.PARAMS_SID.getName(), LoginHelper.getSid());
            params.put(ParamKey.PARAMS_UID.getName(), LoginHelper.getUidString());
            if (pointsGuideHelper == null) {
                pointsGuideHelper = new PointsGuideHelper();
            }
            pointsGuideHelper.postWithParams(ApiUrl.APP_GET_POINTS_GUIDE_URL.getUrl(),
                    params, new ResultCallback<PointsGuideResponse>() {
                        @Override
                        public void onFailure(@NonNull ApiError error) {
                            //nothing
                        }

                        @Override
                        public void onSuccess(@NonNull PointsGuideResponse response) {
                            // Missing or unsuccessful data shows zeroed points, not signed
                            // yesterday or today.
                            if (!response.isSuccess() || response.getData() == null
                                    || response.getData().getSignState() == null) {
                                view.showPoints(new MinePointsData(false, false, (short) 0, 0, 0));
                                return;
                            }
                            view.showPoints(new MinePointsData(response.getData().getSignState().isYesterdaySigned(),
                                    response.getData().getSignState().isTodaySigned(),
                                    response.getData().getSignState().getPoints(),
                                    response.getData().getSignState().getContinuous(),
                                    response.getData().getTotalPoints()));
                        }
                    });
        }
    }

    private void registerMessageListener() {
        // Called from start and again after each interactive login.
        MessageManager.getInstance().register(messageCountListener, true);
    }

    private void requestLoginIfNeeded() {
        // Login is attempted only after the policy is agreed, with false as the second argument,
        // unlike login().
        if (PolicyManager.PolicyState.INSTANCE.isAllAgreed()) {
            LoginHelper.loginWithSimpleCallback(view.getActivity(), false, (isLogged, status) -> {
                if (isLogged) {
                    requestPointsGuide();
                    requestMembership();
                }
            });
        }
    }
}
