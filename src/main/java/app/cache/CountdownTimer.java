/*
 * Counts down a fixed duration measured with SystemClock.elapsedRealtime(). It calls onTick with
 * the remaining milliseconds once per second on the main thread, and calls onFinish once the time
 * has run out. The clock starts at construction or at restart(), not at start(); start() only
 * begins the one-second interval that calls tick().
 */
package app.cache;

import io.reactivex.functions.Consumer;

import io.reactivex.disposables.Disposable;

import android.os.SystemClock;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 *  RxJava version of CountDownTimer
 */
@SuppressWarnings("SameParameterValue")
public abstract class CountdownTimer {
    private Disposable             disposable;
    private long        startTimeMillis;
    private long        durationMillis;

    protected CountdownTimer(long millisInFuture) {
        durationMillis = millisInFuture;
        startTimeMillis = SystemClock.elapsedRealtime();
    }

    public void cancel() {
        if ((disposable != null) && (!disposable.isDisposed()))
            disposable.dispose();
        disposable = null;
    }

    protected long remainingMillis() {
        long now = SystemClock.elapsedRealtime();
        return durationMillis - (now - startTimeMillis);
    }

    public boolean isFinished() {
        return remainingMillis() <= 0;
    }

    public void tick() {
        long left = remainingMillis();

        // Zero still counts as a tick. With 3000 ms and ticks at roughly 0, 1000, 2000 and 3000 ms
        // elapsed, onTick sees about 3000, 2000, 1000 and 0. onFinish comes on the first tick
        // where the value is negative, and the interval is disposed at that point so it fires only
        // once.
        if (left >= 0) {
            onTick(left);
        } else {
            if ((disposable != null) && (!disposable.isDisposed()))
                disposable.dispose();
            disposable = null;
            onFinish();
        }
    }

    /**
     * Resets the clock without touching the subscription. After onFinish the interval has been
     * disposed, so start() must also be called to get ticks again.
     */
    public void restart(long millisInFuture) {
        durationMillis = millisInFuture;
        startTimeMillis = SystemClock.elapsedRealtime();
    }

    public abstract void onTick(long millisUntilFinished);

    public abstract void onFinish();

    public void start() {
        if ((disposable != null) && (!disposable.isDisposed()))
            disposable.dispose();

        disposable =
            Observable   .interval(0, 1000, TimeUnit.MILLISECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn  (AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<Long>() {
                    @Override
                    public void accept(Long t) {
                        tick();
                    }
                })
                .subscribe();
    }
}
