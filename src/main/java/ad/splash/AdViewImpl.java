/*
 * Activity-backed view for the splash ad. It owns the AdDialog, forwards the dialog's skip, click
 * and timeout events to the presenter, and releases the dialog on exit.
 */
package ad.splash;

import android.app.Activity;

public class AdViewImpl implements AdView {

    private AdPresenter presenter;
    private Activity activity;

    private AdDialog dialog;

    public AdViewImpl(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void setPresenter(AdPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void exit() {
        if (dialog != null) {
            dialog.release();
        }
        // Nulling the reference makes repeated exit calls do nothing.
        dialog = null;
    }

    @Override
    public Activity getActivity() {
        return activity;
    }

    public void startAd() {
        // The presenter is set by AdPresenterImpl's constructor; before that, startAd does
        // nothing.
        if (null != presenter) {
            presenter.start();
        }
    }

    @Override
    public void showAd(String adImgPath) {
        dialog = new AdDialog(activity);
        dialog.setListener(new AdDialog.AdDialogListener() {
            @Override
            public void onSkip() {
                if (null != presenter) {
                    presenter.skipAd();
                }
            }

            @Override
            public void onAdClick() {
                if (null != presenter) {
                    presenter.onAdClick();
                }
            }

            @Override
            public void onTimeout() {
                if (null != presenter) {
                    presenter.onTimeout();
                }
            }
        });
        // show() must come first because it runs the dialog's onCreate, which builds the layout
        // setAdImage needs; an earlier call would skip the image.
        dialog.show();
        dialog.setAdImage(adImgPath);
    }

}
