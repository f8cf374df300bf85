/*
 * Checks distance as Euclidean length, 5 for a 3-4 offset either way, and round taking halves away
 * from zero: 2.5 to 3, −2.5 to −3.
 */
package barcode;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MathUtilsTest {

    @Test
    public void distanceAndRounding() {
        assertEquals(5f, MathUtils.distance(0, 0, 3, 4), 0f);
        assertEquals(5f, MathUtils.distance(0f, 0f, -3f, -4f), 1e-6f);
        assertEquals(3, MathUtils.round(2.5f));
        assertEquals(-3, MathUtils.round(-2.5f));
    }
}
