/*
 * Describes media as a timeline with exactly one window and one period, both at index 0. The
 * constructors chain down to the nine-argument one, which only stores values. The getters then
 * fill the caller's reusable Period and Window objects from those fields. Every index lookup
 * asserts that the index is 0, and the period uid is one static object, so all instances report
 * the same uid.
 */
package app.media;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.Timeline;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.util.Assertions;

public final class SinglePeriodTimeline extends Timeline
{
    /**
     * The uid of the single period, shared by every instance; getIndexOfPeriod matches only this
     * exact object.
     */
    private static final Object PERIOD_UID;
    /**
     * Durations and positions are in microseconds; windowDurationUs may be C.TIME_UNSET, which
     * getWindow checks before projecting.
     */
    private final long periodDurationUs;
    private final long presentationStartTimeUs;
    private final long windowDefaultPositionUs;
    private final long windowDurationUs;
    private final long windowPositionInPeriodUs;
    private final long windowStartTimeUs;
    private final boolean isDynamic;
    private final boolean isPlaceholder;
    @Nullable
    private final Object manifest;
    
    static {
        PERIOD_UID = new Object();
    }
    
    /**
     * The window covers the whole period: both durations are durationUs, and the offset and
     * default position are 0.
     */
    public SinglePeriodTimeline(final long durationUs, final boolean isSeekable, final boolean isDynamic, @Nullable final Object manifest) {
        this(durationUs, durationUs, 0L, 0L, isSeekable, isDynamic, manifest);
    }
    
    /**
     * Presentation and window start times are set to the sentinel C.TIME_UNSET.
     */
    public SinglePeriodTimeline(final long periodDurationUs, final long windowDurationUs, final long windowPositionInPeriodUs, final long windowDefaultPositionUs, final boolean isSeekable, final boolean isDynamic, @Nullable final Object manifest) {
        this(C.TIME_UNSET, C.TIME_UNSET, periodDurationUs, windowDurationUs, windowPositionInPeriodUs, windowDefaultPositionUs, isSeekable, isDynamic, manifest);
    }
    
    public SinglePeriodTimeline(final long presentationStartTimeUs, final long windowStartTimeUs, final long periodDurationUs, final long windowDurationUs, final long windowPositionInPeriodUs, final long windowDefaultPositionUs, final boolean isPlaceholder, final boolean isDynamic, @Nullable final Object manifest) {
        this.presentationStartTimeUs = presentationStartTimeUs;
        this.windowStartTimeUs = windowStartTimeUs;
        this.periodDurationUs = periodDurationUs;
        this.windowDurationUs = windowDurationUs;
        this.windowPositionInPeriodUs = windowPositionInPeriodUs;
        this.windowDefaultPositionUs = windowDefaultPositionUs;
        this.isPlaceholder = isPlaceholder;
        this.isDynamic = isDynamic;
        this.manifest = manifest;
    }
    
    @Override
    public int getIndexOfPeriod(final Object uid) {
        // Object.equals compares identity here, so any other uid, including null, gives -1 (not
        // found).
        return SinglePeriodTimeline.PERIOD_UID.equals(uid) ? 0 : -1;
    }
    
    @Override
    public Period getPeriod(final int periodIndex, final Period period, final boolean setIds) {
        // Only index 0 passes; checkIndex rejects anything outside [0, 1).
        Assertions.checkIndex(periodIndex, 0, 1);
        Object periodUid;
        if (setIds) {
            periodUid = SinglePeriodTimeline.PERIOD_UID;
        }
        else {
            periodUid = null;
        }
        // The period's position in the window is the negated window offset: if the window starts
        // 2_000_000 us into the period, the period starts at -2_000_000 us relative to the window.
        return period.set(null, periodUid, 0, this.periodDurationUs, -this.windowPositionInPeriodUs);
    }
    
    @Override
    public int getPeriodCount() {
        return 1;
    }
    
    @Override
    public Object getUidOfPeriod(final int periodIndex) {
        Assertions.checkIndex(periodIndex, 0, 1);
        return SinglePeriodTimeline.PERIOD_UID;
    }
    
    @Override
    public Window getWindow(final int windowIndex, final Window window, final long defaultPositionProjectionUs) {
        // This overload always puts the manifest into the window.
        return getWindow(windowIndex, window, true, defaultPositionProjectionUs);
    }

    public Window getWindow(final int windowIndex, final Window window, final boolean setTag, final long defaultPositionProjectionUs) {
        Assertions.checkIndex(windowIndex, 0, 1);
        Object manifest;
        if (setTag) {
            manifest = this.manifest;
        }
        else {
            manifest = null;
        }
        final long windowDefaultPositionUs = this.windowDefaultPositionUs;
        final boolean isDynamic = this.isDynamic;
        long positionUs = windowDefaultPositionUs;
        // A dynamic window's default position is moved by the projection unless it leaves the window.
        if (isDynamic && defaultPositionProjectionUs != 0L) {
            final long windowDurationUs = this.windowDurationUs;
            // Without a known window duration the projected position can't be bounded, so it
            // becomes unset.
            if (windowDurationUs != C.TIME_UNSET) {
                final long projectedPositionUs = windowDefaultPositionUs + defaultPositionProjectionUs;
                // Example: a default of 5_000_000 plus a projection of 3_000_000 gives 8_000_000,
                // which is past a 6_000_000 duration, so the position becomes unset; a projection
                // of 500_000 would give 5_500_000.
                if ((positionUs = projectedPositionUs) > windowDurationUs) {
                    positionUs = C.TIME_UNSET;
                }
            }
            else {
                positionUs = C.TIME_UNSET;
            }
        }
        // The trailing 0, 0 and offset place the window over period 0 only, starting
        // windowPositionInPeriodUs into it.
        return window.set(Window.SINGLE_WINDOW_UID, null, manifest, this.presentationStartTimeUs, this.windowStartTimeUs, C.TIME_UNSET, this.isPlaceholder, isDynamic, null, positionUs, this.windowDurationUs, 0, 0, this.windowPositionInPeriodUs);
    }
    
    @Override
    public int getWindowCount() {
        return 1;
    }
}
