/*
 * View contract for the splash ad: show an image URL, exit, expose its activity.
 */
package ad.splash;

import android.app.Activity;

import app.base.BaseView;

public interface AdView extends BaseView<AdPresenter> {

    void showAd(String url);
    void exit();

    Activity getActivity();
}
