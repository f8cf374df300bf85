/*
 * Fits older points fragments and presenters onto the points centre's view and presenter contracts
 * through default methods. On the view side, the typed setPresenter forwards to an Object
 * overload, and the host activity comes from getActivity. Check-in data and sign results are
 * routed to the older showData, showSignResult and updateCheckIn hooks, which do nothing by
 * default. On the presenter side, older click and lifecycle names are defaults that forward to
 * start, release, sign, openRules, openBanner and the three methods declared here.
 */
package com.meizu.store.screen.points;

import android.app.Activity;

import androidx.annotation.Nullable;

import app.points.PointsPresenterContract;
import app.points.PointsViewContract;

import com.meizu.store.net.response.points.GiftClassifyBean;
import com.meizu.store.net.response.points.PointsAdapterData;
import com.meizu.store.net.response.points.PointsCheckInDate;
import com.meizu.store.net.response.points.PointsExchange;
import com.meizu.store.net.response.points.PointsGuideRecommendResult;
import com.meizu.store.net.response.points.PointsGuideRule;
import com.meizu.store.net.response.points.PointsGuideSignState;

import java.util.List;

/**
 * The points centre's contract as the older fragments name it, on the points centre's presenter
 * and view contracts: each fragment implements the members of its own version.
 */
public interface PointsContract {

    interface PointsView extends PointsViewContract {
        /**
         * Implementers supply this overload. The typed override below forwards to it, so code that
         * only takes an Object still receives the presenter.
         */
        void setPresenter(Object presenter);

        @Override
        default void setPresenter(@Nullable PointsPresenterContract presenter) {
            setPresenter((Object) presenter);
        }

        /**
         * Both this and getHostActivity return getActivity, so they give the same activity, which
         * may be null.
         */
        default Activity getActivity2() {
            return getActivity();
        }

        @Nullable
        default Activity getHostActivity() {
            return getActivity();
        }

        /**
         * Contract callbacks that an implementer does not override do nothing.
         */
        @Override
        default void setShowType(int type) {
        }

        @Override
        default void showGiftClassify(@Nullable List<GiftClassifyBean> classifyBeans) {
        }

        @Override
        default void showExpiredTips(@Nullable String tips) {
        }

        @Override
        default void showCheckInData(@Nullable PointsCheckInDate checkInData, @Nullable List<PointsAdapterData> adapterData) {
            showData(checkInData, adapterData);
        }

        @Override
        default void onSignedIn(long totalPoints, int continuous) {
            // A sign-in calls both older hooks in this order with the same totals: first the
            // result display, then the check-in update.
            showSignResult(totalPoints, continuous);
            updateCheckIn(totalPoints, continuous);
        }

        @Override
        default void showPoints(long totalPoints, PointsGuideSignState signState, List<PointsGuideRule> list, String bannerUrl,
                                String recommendTitle, List<PointsGuideRecommendResult> results, PointsExchange pointsExchange) {
        }

        default void showData(PointsCheckInDate checkInDate, List<PointsAdapterData> pointsAdapterData) {
        }

        default void showSignResult(long totalPoints, int continuousTimes) {
        }

        default void updateCheckIn(long points, int checkInDays) {
        }
    }

    interface PointsPresenter extends PointsPresenterContract {
        /** 积分明细 */
        void openPointsDetail();

        /** 推荐商品 */
        void openRecommend(int position);

        /** 兑换 */
        void exchange(int position);

        /**
         * loadData runs start. stop and destroy both end in release, so calling both releases
         * twice.
         */
        default void loadData() {
            start();
        }

        default void stop() {
            release();
        }

        default void destroy() {
            release();
        }

        default void onCheckInClick() {
            sign();
        }

        default void onDetailClick() {
            openPointsDetail();
        }

        default void onRuleClick() {
            openRules();
        }

        /**
         * The right action opens the rules, as the rule click does.
         */
        default void onRightActionClick() {
            openRules();
        }

        default void onBannerClick() {
            openBanner();
        }

        default void onRecommendClick(int position) {
            openRecommend(position);
        }

        default void onExchangeClick(int position) {
            exchange(position);
        }
    }
}
