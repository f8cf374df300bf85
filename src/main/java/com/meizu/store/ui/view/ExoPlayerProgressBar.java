/*
 * A ProgressBar that serves as an ExoPlayer TimeBar for display only. The player's position and
 * buffered position come in through the TimeBar setters and are scaled to the bar's 0 to 1000
 * range. Scrubbing listeners, key increments and ad markers are ignored.
 */
package com.meizu.store.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.ui.TimeBar;

public class ExoPlayerProgressBar extends ProgressBar implements TimeBar {
    private long duration;

    public ExoPlayerProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExoPlayerProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setMax(1000);
    }

    @Override
    public void addListener(TimeBar.OnScrubListener listener) {
    }

    @Override
    public void removeListener(TimeBar.OnScrubListener listener) {
    }

    @Override
    public long getPreferredUpdateDelay() {
        // Long.MAX_VALUE asks for no update interval of its own.
        return Long.MAX_VALUE;
    }

    @Override
    public void setAdGroupTimesMs(@Nullable long[] addedAdGroupTimesUs, @Nullable boolean[] addedAdGroupPlayedStates, int adGroupCount) {
    }

    @Override
    public void setBufferedPosition(long position) {
        if(1 <= duration && 1 <= position){
            // The position is clamped to the duration and scaled in long arithmetic. A buffered
            // position of 0 leaves the last secondary progress unchanged.
            int secondaryProgress = (int) (Math.min(position,duration)*1000 / duration);
            setSecondaryProgress(secondaryProgress);
        }
    }

    @Override
    public void setDuration(long duration) {
        // A zero or negative duration is ignored, so both progress setters do nothing until a
        // positive duration arrives.
        if(this.duration != duration && 0 < duration){
            this.duration = duration;
        }
    }

    public void setKeyCountIncrement(int count) {
    }

    public void setKeyTimeIncrement(long time) {
    }

    @Override
    public void setPosition(long position) {
        if(1 <= duration && 0 <= position){
            // Example: duration 60000 and position 15000 give 15000 * 1000 / 60000 = 250.
            int progress = (int) (Math.min(position,duration)*1000 / duration);
            setProgress(progress);
        }
    }
}
