/*
 * Checks SplashActivity's agreement flow from a first-run state. Before each test the stored
 * agreement is cleared and four consent fields of the policy store are set to null. answer() runs
 * pending main-looper work, clicks one button of the latest AlertDialog, and runs the looper again
 * so the click's effects land. The first test declines twice and expects the screen to finish with
 * nothing started, then accepts on a new start and expects the home activity and stored consent.
 * The second test stores consent beforehand and expects no dialog at all.
 */
package com.meizu.store.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.meizu.store.newhome.NewHomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

import agreement.AgreementChecker;
import app.cache.CacheStore;
import app.cache.PrefKey;
import flyme.support.v7.permission.PermissionNames;
import kotlin.Lazy;
import policy.PolicyConsentManager;
import policy.PolicyManager;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /** The policy state is read once a process; each test starts as a fresh install would. */
    @Before
    public void freshInstall() throws Exception {
        AgreementChecker.clearAgreement();
        // PolicyManager keeps its store in a static Kotlin lazy delegate named "store$delegate";
        // getValue() forces the store instance so its fields can be reset.
        Field delegate = PolicyManager.class.getDeclaredField("store$delegate");
        delegate.setAccessible(true);
        Object store = ((Lazy<?>) delegate.get(null)).getValue();
        // Nulling these four fields clears whatever consent state an earlier test left in the
        // store.
        for (String name : new String[]{"privacyAgreed", "userAgreed", "updatePolicy", "basicMode"}) {
            Field field = PolicyConsentManager.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(store, null);
        }
    }

    private static void answer(int button) {
        // Runs pending main-looper work first so that the dialog the screen is showing has
        // appeared.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Stops at once if the latest dialog is no longer showing, rather than clicking a
        // dismissed one.
        assertTrue(dialog.isShowing());
        ((AlertDialog) dialog).getButton(button).performClick();
        // Idles after the click so the button's handlers, whether a next dialog or finish(), have
        // run before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void decliningClosesTheAppAndAcceptingOpensTheHomeScreen() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Declining the agreements, then the basic-mode question, closes the start screen. The
        // question lists the permission that the basic mode asks for.
        answer(DialogInterface.BUTTON_NEGATIVE);
        // After the first decline, the latest dialog is the basic-mode question, and
        // android.R.id.message holds its body.
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        // The expected name comes from PermissionNames for READ_PHONE_STATE, so the check follows
        // the resource text rather than a fixed string.
        String phone = PermissionNames.getInstance(splash).getPermissionName(splash, Manifest.permission.READ_PHONE_STATE);
        // The message itself is the assertion text, so a failure shows what the dialog said.
        assertTrue(message.getText().toString(), message.getText().toString().contains(phone));
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(AgreementChecker.isAgreed());

        // The next start asks again; accepting stores the answer and goes on to the home screen.
        splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Nothing was stored on decline, so the new start shows the agreement dialog again, and
        // one positive answer is enough.
        answer(DialogInterface.BUTTON_POSITIVE);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(NewHomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        assertTrue(AgreementChecker.isAgreed());
        // Accepting also sets PRIVACY_POLICY_DISPLAY in CacheStore.
        assertTrue(CacheStore.getBoolean(PrefKey.PRIVACY_POLICY_DISPLAY, false));
        assertTrue(PolicyManager.PolicyState.instance.isAllAgreed());
    }

    @Test
    public void anAgreedStartGoesStraightToTheHomeScreen() {
        // Consent for "pp" and "up", together with the display flag below, is the stored state
        // that lets the splash skip its dialog.
        new PolicyConsentManager().setConsent(java.util.Arrays.asList("pp", "up"), true, false);
        CacheStore.putBoolean(PrefKey.PRIVACY_POLICY_DISPLAY, true);

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        // getLatestDialog is null, so no dialog was created during this start.
        assertNull(ShadowDialog.getLatestDialog());
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(NewHomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
