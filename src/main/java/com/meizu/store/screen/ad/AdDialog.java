/*
 * Shows a full-screen ad dialog that can't be cancelled, runs a three-second countdown, and
 * forwards ad clicks, skips and the end of the countdown to one listener. onCreate builds the ad
 * view and starts the timer by posting this dialog as a Runnable on that view. release must come
 * after onCreate, because it stops the pending tick through the ad view.
 */
package com.meizu.store.screen.ad;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.meizu.store.R;
import com.meizu.store.common.CommonHelper;

public class AdDialog extends Dialog implements Runnable{

    /**
     * The view shows 3, then 2 and 1 a second apart. At 0, three seconds after onCreate,
     * onCountdownEnd fires and no further tick is posted.
     */
    private int remainingSeconds = 3;
    private AdView adView;
    private AdActionListener adListener;

    public AdDialog(Context context) {
        super(context,R.style.Dialog_Fullscreen);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        adView = new AdView(getContext());

        // The no-title feature must be requested before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(adView);

        setCancelable(false);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        CommonHelper.getInstance();
        lp.width = CommonHelper.screenWidth;//设置宽度
        CommonHelper.getInstance();
        lp.height = CommonHelper.screenHeight;//设置高度
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setAttributes(lp);

        adView.setAdClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(adListener != null){
                    adListener.onAdClick();
                }
            }
        });
        adView.setSkipListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(adListener != null){
                    adListener.onSkip();
                }
            }
        });
        adView.setTime(remainingSeconds);
        adView.postDelayed(this,1000);
    }

    /**
     * Before onCreate the ad view does not exist yet, so the image URL is dropped rather than
     * stored.
     */
    public void setAdImage(String imgUrl){
        if(adView != null){
            adView.setAdImg(imgUrl);
        }
    }

    @Override
    public void run() {
        remainingSeconds--;
        adView.setTime(remainingSeconds);
        if(remainingSeconds > 0){
            adView.postDelayed(this,1000);
        }else{
            if(adListener != null){
                adListener.onCountdownEnd();
            }
        }
    }


    public void setAdListener(AdActionListener adListener){
        this.adListener = adListener;
    }

    /**
     * With the listener cleared, any click that still arrives fires nothing.
     */
    public void release(){
        adListener = null;
        adView.removeCallbacks(this);
        if(this.isShowing()){
            dismiss();
        }
    }

    public static interface AdActionListener{
        void onAdClick();
        void onSkip();
        void onCountdownEnd();
    }

}
