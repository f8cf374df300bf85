/*
 * Banner pager that advances one item every 4.5 seconds while attached and its window is visible.
 * A Timer fires on its own thread and sends message 1 to SlideHandler, which moves the pager to
 * the next item. The stopped flag makes start and stop idempotent. Attach, detach and window
 * visibility changes drive start and stop.
 */
package com.meizu.store.widget.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import flyme.support.v4.view.BannerViewPager;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

public class FlymeBannerViewPager extends BannerViewPager {

    private Timer timer;
    private TimerTask timerTask;
    /**
     * True means no timer exists; startAutoScroll only creates one from this state, so repeated
     * starts never stack timers.
     */
    private boolean stopped = true;

    /**
     * A Handler created with no looper argument binds to the constructing thread's looper, so the
     * page change runs there and not on the Timer thread.
     */
    private final SlideHandler handler = new SlideHandler(this);


    public FlymeBannerViewPager(Context context, AttributeSet attrs){
        super(context,attrs);
    }

    public void stopAutoScroll(){
        stopped = true;
        if (timer != null) {
            // A cancelled Timer cannot be scheduled again, which is why startAutoScroll builds a
            // new one.
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
    }

    public void startAutoScroll(){
        if(stopped){
            stopped = false;
            timer = new Timer();
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    handler.sendEmptyMessage(1);
                }
            };
            // First slide after 4500 ms, then one every 4500 ms.
            timer.schedule(timerTask, 4500, 4500);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAutoScroll();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAutoScroll();
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        if(visibility != View.VISIBLE){
            stopAutoScroll();
        } else {
            startAutoScroll();
        }
    }

    private static class SlideHandler extends Handler {
        /**
         * A weak reference, so pending messages do not keep a detached pager alive; messages
         * arriving after collection are dropped.
         */
        private WeakReference<FlymeBannerViewPager> pagerRef;

        SlideHandler(FlymeBannerViewPager pager){
            this.pagerRef = new WeakReference<>(pager);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            FlymeBannerViewPager pager = pagerRef.get();

            if (pager != null) {
                switch (msg.what) {
                    case 1:
                        pager.setCurrentItem(pager.getCurrentItem() + 1, 448);
                        break;
                    default:
                        break;
                }
            }
        }
    }


}
