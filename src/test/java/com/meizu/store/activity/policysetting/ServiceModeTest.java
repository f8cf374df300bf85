/*
 * Drives the service mode screen from basic to full service and back, agreeing in the dialog each
 * time. It checks that a freshly opened screen shows the chosen mode and that PolicyManager's
 * agreed state follows it. The agreed state lives in the PolicyManager singletons, so it carries
 * across the separate activities built here. A second test clears the cache from the settings
 * screen.
 */
package com.meizu.store.activity.policysetting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.meizu.store.R;
import com.meizu.store.activity.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import kotlin.Unit;
import policy.PolicyManager;

@RunWith(RobolectricTestRunner.class)
public class ServiceModeTest {

    /**
     * The first idle lets the dialog show, and the second lets the agreement take effect before
     * the caller checks any box.
     */
    private static void agreeInDialog() {
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Reads whether the check box with the given id is ticked.
     */
    private static boolean checked(Activity activity, int id) {
        return ((CheckBox) activity.findViewById(id)).isChecked();
    }

    @Test
    public void fullServiceIsChosenKeptAndSwitchedBackToBasic() {
        ActivityController<AppServiceModeActivity> controller = Robolectric.buildActivity(AppServiceModeActivity.class).setup();
        AppServiceModeActivity activity = controller.get();
        // Start from basic service: the consent is withdrawn as from the privacy settings.
        PolicyManager.INSTANCE.showWithdrawDialog(activity, agreed -> Unit.INSTANCE);
        agreeInDialog();
        // Recreating makes the screen read the withdrawn state, so the basic-service box is
        // ticked.
        controller.recreate();
        activity = controller.get();
        assertTrue(checked(activity, R.id.first_check_box));

        // Tapping the full-service row only asks, and the box changes once the dialog is agreed.
        activity.findViewById(R.id.second_container).performClick();
        agreeInDialog();
        assertTrue(checked(activity, R.id.second_check_box));
        assertTrue(PolicyManager.PolicyState.INSTANCE.isAllAgreed());

        // The choice is kept: the screen opened again shows full service.
        AppServiceModeActivity again = Robolectric.buildActivity(AppServiceModeActivity.class).setup().get();
        assertTrue(checked(again, R.id.second_check_box));
        assertFalse(checked(again, R.id.first_check_box));

        // Switching back to basic also goes through the dialog, after which not everything counts
        // as agreed.
        again.findViewById(R.id.first_container).performClick();
        agreeInDialog();
        assertTrue(checked(again, R.id.first_check_box));
        assertFalse(PolicyManager.PolicyState.INSTANCE.isAllAgreed());
    }

    @Test
    public void clearingTheCacheInSettingsShowsItEmpty() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.clear_cache).performClick();
        // Once the cache is cleared, the size is shown with two decimals as 0.00M.
        assertEquals("0.00M", ((TextView) settings.findViewById(R.id.cache_size)).getText().toString());
    }
}
