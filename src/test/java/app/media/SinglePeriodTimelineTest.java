/*
 * Checks a dynamic single-period timeline built with a 10 s period, a 4 s window starting 5 s into
 * the period and a 2 s default start, all in microseconds.
 */
package app.media;

import static org.junit.Assert.assertEquals;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Timeline;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SinglePeriodTimelineTest {

    @Test
    public void dynamicWindowProjectsDefaultPositionWithinWindowOnly() {
        SinglePeriodTimeline timeline = new SinglePeriodTimeline(10_000_000L, 4_000_000L, 5_000_000L, 2_000_000L, true, true, null);
        Timeline.Window window = new Timeline.Window();

        // Projecting 2 s ahead moves the 2 s default start to 4 s, which still fits the 4 s
        // window. Projecting 3 s would reach 5 s, past the window's end, so the position is unset.
        assertEquals(4_000_000L, timeline.getWindow(0, window, 2_000_000L).defaultPositionUs);
        assertEquals(C.TIME_UNSET, timeline.getWindow(0, window, 3_000_000L).defaultPositionUs);
        assertEquals(4_000_000L, window.durationUs);

        Timeline.Period period = timeline.getPeriod(0, new Timeline.Period(), true);
        // The window begins 5 s into the period, so the period starts 5 s before the window.
        assertEquals(-5_000_000L, period.positionInWindowUs);
        // The period is fetched with ids set, so its uid is filled in and maps back to index 0;
        // any other object maps to no index.
        assertEquals(0, timeline.getIndexOfPeriod(period.uid));
        assertEquals(C.INDEX_UNSET, timeline.getIndexOfPeriod(new Object()));
    }
}
