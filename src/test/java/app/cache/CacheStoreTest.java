/*
 * Checks the key-value cache and the agreement flag kept with it. An unset key gives back the
 * default passed in, and a stored value comes back in that default's type, such as a String for
 * search history and a Long for the tips time. The agreement flag outlives clearAgreement, and
 * only reset turns it off.
 */
package app.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import agreement.AgreementChecker;

@RunWith(RobolectricTestRunner.class)
public class CacheStoreTest {

    @Test
    public void valuesComeBackInTheTypeOfTheDefault() {
        assertNull(CacheStore.get(PrefKey.SEARCH_HISTORY, null));
        assertEquals(-1L, (long) CacheStore.get(PrefKey.LAST_CLOSE_POINTS_EXPIRED_TIPS_TIME, -1L));
        CacheStore.put(PrefKey.SEARCH_HISTORY, "[\"phone\"]");
        CacheStore.put(PrefKey.LAST_CLOSE_POINTS_EXPIRED_TIPS_TIME, 42L);
        assertEquals("[\"phone\"]", CacheStore.get(PrefKey.SEARCH_HISTORY, null));
        assertEquals(42L, (long) CacheStore.get(PrefKey.LAST_CLOSE_POINTS_EXPIRED_TIPS_TIME, -1L));
        assertEquals("", CacheStore.getStringOrDefault(PrefKey.USER_INFO_NAME, ""));
    }

    @Test
    public void agreementIsKeptUntilReset() {
        assertFalse(AgreementChecker.isAgreed());
        AgreementChecker.markAgreed();
        // clearAgreement leaves the flag set, as the next assertion shows; only reset clears it.
        AgreementChecker.clearAgreement();
        assertTrue(AgreementChecker.isAgreed());
        AgreementChecker.reset();
        assertFalse(AgreementChecker.isAgreed());
    }
}
