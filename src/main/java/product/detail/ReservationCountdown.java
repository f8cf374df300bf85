/*
 * A countdown that pushes formatted remaining time to a listener. create serves any phase;
 * createReservation also records offset, totalDuration and the start time, which only the
 * ReservationStartup finish branch reads. That branch reports step 1, switches to
 * ReservationFinish and runs again for the rest of totalDuration. A null listener silences every
 * callback, and cancel clears it.
 */
package product.detail;

import app.cache.CountdownTimer;

import android.content.res.Resources;
import android.os.SystemClock;

import com.meizu.store.application.MApplication;

public class ReservationCountdown extends CountdownTimer {
    private CountdownListener listener;
    private CountdownPhase phase;
    private long startTime;
    private long offset;
    private long totalDuration;

    /**
     * The first run lasts delay - offset ms; with delay 10000 and offset 2000 that is 8000.
     */
    private ReservationCountdown(CountdownPhase phase, long offset, long delay) {
        super(delay - offset);
        this.phase = phase;
    }

    static ReservationCountdown create(CountdownPhase phase, long offset, long delay) {
        return new ReservationCountdown(phase, offset, delay);
    }

    static ReservationCountdown createReservation(long offset, long delay, long totalDuration) {
        ReservationCountdown till = new ReservationCountdown(CountdownPhase.ReservationStartup, offset, delay);
        till.offset = offset;
        till.totalDuration = totalDuration;
        till.startTime = SystemClock.elapsedRealtime();
        return till;
    }

    private String formatRemaining(long millis) {
        // Worked example: 93784000 ms gives 93784 s, 1563 min and 26 h, so days 1, hours 2,
        // minutes 3, seconds 4.
        final long totalSeconds = millis / 1000;

        final long totalMinutes = totalSeconds / 60;
        final long seconds = totalSeconds - (totalMinutes * 60);

        final long totalHours = totalMinutes / 60;
        final long minutes = totalMinutes - (totalHours * 60);

        final long days = totalHours / 24;
        final long hours = totalHours - (days * 24);

        Resources res = MApplication.getApp().getResources();
        boolean hasDays = days > 0;
        String remaining = "";
        // In the Discount and ReservationFinish phases, three or more days leave the text empty;
        // ReservationStartup always formats.
        if (this.phase == CountdownPhase.Discount) {
            if (hasDays) {
                if (days < 3) {
                    remaining = res.getString(2131886336, days, hours, minutes, seconds);
                }
            } else {
                remaining = res.getString(2131886337, hours, minutes, seconds);
            }
        } else if (phase == CountdownPhase.ReservationStartup) {
            remaining = hasDays ? res.getString(2131887010, days, hours, minutes, seconds) : res.getString(2131887011, hours, minutes, seconds);
        } else {
            if (hasDays) {
                if (days < 3) {
                    remaining = res.getString(2131887008, days, hours, minutes, seconds);
                }
            } else {
                remaining = res.getString(2131887009, hours, minutes, seconds);
            }
        }

        return remaining;
    }

    @Override
    public void cancel() {
        super.cancel();
        this.listener = null;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (this.listener == null) {
            return;
        }

        this.listener.onTextChanged(getDisplayText());
    }

    @Override
    public void onFinish() {
        if (this.listener == null) {
            return;
        }

        if (this.phase == CountdownPhase.ReservationStartup) {
            this.listener.onStep(1);
            this.phase = CountdownPhase.ReservationFinish;
            // Elapsed time plus offset is the time into totalDuration: finishing after 8000 ms
            // with offset 2000 gives 10000, so a total of 30000 restarts with 20000.
            long now = SystemClock.elapsedRealtime() - startTime + offset;
            restart(totalDuration - now);
            this.start();
        } else if (this.phase == CountdownPhase.ReservationFinish) {
            this.listener.onStep(2);
            this.listener.onFinish();
        } else {
            this.listener.onFinish();
        }
    }

    public ReservationCountdown setListener(CountdownListener listener) {
        this.listener = listener;
        return this;
    }

    String getDisplayText() {
        if (isFinished()) {
            if (this.phase == CountdownPhase.ReservationFinish) {
                return MApplication.getApp().getString(2131886110);
            } else {
                return null;
            }
        }
        return formatRemaining(remainingMillis());
    }

    public enum CountdownPhase {
        Discount,
        ReservationStartup,
        ReservationFinish
    }

    interface CountdownListener {
        void onStep(int steps);

        void onTextChanged(String text);

        void onFinish();
    }
}
