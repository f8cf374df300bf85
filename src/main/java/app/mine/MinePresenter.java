/*
 * Extends BasePresenter with login, a run-after-login hook, membership and points requests, menu
 * loading from a Context, and stop.
 */
package app.mine;

import android.content.Context;

import app.base.BasePresenter;

public interface MinePresenter extends BasePresenter {

    void login();

    void runWhenLoggedIn(Runnable runnable);

    void loadMembershipCache();

    void requestPointsSign();

    void requestMembership();

    void requestPointsGuide();

    void loadMenuItems(Context context);

    void stop();
}
