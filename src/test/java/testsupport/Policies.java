/*
 * Agrees the policy only when not everything is agreed yet, by showing the policy dialog and
 * tapping its positive button.
 */
package testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import org.robolectric.shadows.ShadowDialog;

import kotlin.Unit;
import policy.PolicyManager;

/** Agrees the policy through its own dialog, as a user does at the app's start. */
public final class Policies {

    private Policies() {
    }

    public static void agree(Activity activity) {
        if (!PolicyManager.PolicyState.INSTANCE.isAllAgreed()) {
            // Both callbacks do nothing. The next line takes the latest dialog as an AlertDialog,
            // so this call must show one before it returns.
            PolicyManager.INSTANCE.checkAndRequestPolicy(activity, () -> Unit.INSTANCE, () -> Unit.INSTANCE);
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // Runs what the button click posted to the main looper, so the agreement is settled
            // before the caller goes on.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
