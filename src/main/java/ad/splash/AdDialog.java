/*
 * Full-screen, non-cancelable dialog that shows a splash ad with a skip button and a countdown
 * that ticks once a second. The layout is built in onCreate, so setAdImage only takes effect once
 * show() has run. The dialog itself is the Runnable posted on the layout each second, and release
 * removes any pending posts. Skip, ad clicks and the countdown reaching zero are reported through
 * AdDialogListener, which the owner sets.
 */
package ad.splash;

import app.cache.ClickGuard;

import util.ScreenUtil;

import com.meizu.store.R;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class AdDialog extends Dialog implements Runnable {

    /**
     * Seconds left. Starting at 3, the display shows 3, then 2, 1 and 0 at one-second steps, and
     * onTimeout fires on the tick that reaches 0, about three seconds after onCreate.
     */
    private int countdown = 3;
    private AdLayout adLayout;
    private AdDialogListener listener;

    AdDialog(Context context) {
        super(context, R.style.AdDialogTheme);
    }

    private void configureWindow() {

        Window window = getWindow();
        if (null == window) {
            return;
        }

        WindowManager.LayoutParams layoutParams = window.getAttributes();
        if (null == layoutParams) {
            return;
        }

        // Sized to the whole screen with a transparent background, so only the ad layout is
        // visible.
        layoutParams.width = ScreenUtil.getScreenWidth();
        layoutParams.height = ScreenUtil.getScreenHeight();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setAttributes(layoutParams);
    }

    public void release() {
        // Clearing the listener and removing pending ticks stops any later click or timeout from
        // reaching the owner.
        listener = null;
        adLayout.removeCallbacks(this);
        if (isShowing()) {
            dismiss();
        }
    }

    public void setAdImage(String imgPath) {
        if (adLayout != null) {
            adLayout.setAdImg(imgPath);
        }
    }

    public void setListener(AdDialogListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adLayout = new AdLayout(getContext());
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(adLayout);
        // The back key can't cancel the ad; it closes through release.
        setCancelable(false);
        configureWindow();
        adLayout.setAdClickListener(v -> {
            if (!ClickGuard.isClickAllowed()) {
                return;
            }
            if (listener != null) {
                listener.onAdClick();
            }
        });
        adLayout.setSkipListener(v -> {
            if (!ClickGuard.isClickAllowed()) {
                return;
            }
            if (listener != null) {
                listener.onSkip();
            }
        });
        adLayout.setTime(countdown);
        // The first tick runs one second after creation, and each run posts the next one until the
        // countdown reaches zero.
        adLayout.postDelayed(this, 1000);
    }

    public void run() {
        // Decrements before displaying, so the first tick shows 2.
        adLayout.setTime(--countdown);
        if (countdown > 0) {
            adLayout.postDelayed(this, 1000);
        } else {
            if (listener != null) {
                listener.onTimeout();
            }
        }
    }

    public interface AdDialogListener {
        void onSkip();
        void onAdClick();
        void onTimeout();
    }

}
