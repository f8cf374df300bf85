/*
 * Presenter actions for the splash ad: skip, click and timeout.
 */
package ad.splash;

import app.base.BasePresenter;

public interface AdPresenter extends BasePresenter {

    void skipAd();
    void onAdClick();
    void onTimeout();

}
