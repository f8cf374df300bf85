/*
 * Checks that a keyframe built from one value covers progress 0 but not 1, that copyWith(7, 9)
 * keeps 7 as the start value, and that a ValueAnimation returns its fixed value whatever it is
 * given.
 */
package app.anim.keyframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class KeyframeTest {

    @Test
    public void staticKeyframeSpansWholeProgressAndValueAnimationKeepsItsValue() {
        Keyframe<Integer> keyframe = new Keyframe<>(7);
        assertTrue(keyframe.containsProgress(0f));
        assertFalse(keyframe.containsProgress(1f));
        assertEquals(Integer.valueOf(7), keyframe.copyWith(7, 9).startValue);
        assertEquals("v", new ValueAnimation<>("v").getInterpolatedValue(0, 10, "a", "b", 0.5f, 0.5f, 0.5f));
    }
}
