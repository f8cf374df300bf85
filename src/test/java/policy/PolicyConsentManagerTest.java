/*
 * Checks how PolicyConsentManager.setConsent updates the privacy and user agreement flags and the
 * base-mode and update-policy flags. Each test reads the flags back through getters, in one case
 * from a second manager, to show the answers are stored.
 */
package policy;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

import app.cache.CacheStore;

@RunWith(RobolectricTestRunner.class)
public class PolicyConsentManagerTest {

    @Test
    public void grantingBothAgreementsLeavesBasicModeAndIsKeptForTheNextStart() {
        new PolicyConsentManager().setConsent(Arrays.asList("pp", "up"), true, true);

        // A new manager has only the stored values to read, so these asserts show what a later
        // start of the app would see.
        PolicyConsentManager nextStart = new PolicyConsentManager();
        assertTrue(nextStart.getPrivacyAgreed());
        assertTrue(nextStart.getUserAgreed());
        assertFalse(nextStart.getBaseMode());
        assertFalse(nextStart.getUpdatePolicy());
    }

    @Test
    public void refusingAnUpdateKeepsBasicModeAndTheUpdateFlag() {
        PolicyConsentManager consent = new PolicyConsentManager();
        consent.setConsent(Arrays.asList("pp", "up"), true, false);

        // The second call names only "pp" and passes false then true.
        consent.setConsent(Collections.singletonList("pp"), false, true);

        assertFalse(consent.getPrivacyAgreed());
        assertTrue(consent.getUserAgreed());
        assertTrue(consent.getBaseMode());
        assertTrue(consent.getUpdatePolicy());
    }

    @Test
    public void userAgreementFollowsThePrivacyAnswerWhenNeverStored() {
        // Only the privacy answer is stored and no user-agreement value is written, yet the
        // manager still reports the user as agreed.
        CacheStore.putBoolean("privacy_permission", true);

        PolicyConsentManager consent = new PolicyConsentManager();

        assertTrue(consent.getPrivacyAgreed());
        assertTrue(consent.getUserAgreed());
    }
}
