/*
 * Checks the shared tap guard, which allows a tap only if at least half a second has passed since
 * the last allowed tap. canClick, isClickAllowed, isAllowed and isValidClick all read the same
 * last-tap time, so a tap through one name counts against the others.
 */
package app.cache;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ClickGuardTest {

    @Test
    public void repeatedTapWithinHalfASecondIsDroppedUnderAnyName() {
        // The guard's last tap is static: start well past any tap an earlier test left behind.
        ShadowSystemClock.advanceBy(Duration.ofHours(1));
        assertTrue(ClickGuard.canClick());
        ShadowSystemClock.advanceBy(Duration.ofMillis(300));
        assertFalse(ClickGuard.isClickAllowed());
        assertFalse(ClickGuard.isAllowed());
        // 600 ms after the allowed tap; the taps refused at 300 ms did not move the last-tap time,
        // or this one would be refused too.
        ShadowSystemClock.advanceBy(Duration.ofMillis(300));
        assertTrue(ClickGuard.isValidClick());
    }
}
