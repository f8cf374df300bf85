/*
 * Checks the pay base activity's wait dialog: asking to show it again while it is up reuses the
 * same dialog, and taking the activity through pause, stop and destroy dismisses it.
 */
package com.meizu.open.pay.base;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    @Test
    public void theWaitDialogShowsOnceAndGoesWithTheScreen() {
        ActivityController<BaseActivity> controller = Robolectric.buildActivity(BaseActivity.class).setup();
        BaseActivity activity = controller.get();
        assertFalse(activity.isWaitDialogShowing());

        activity.setWaitMessage("paying");
        activity.showWaitDialog();
        Dialog shown = ShadowDialog.getLatestDialog();
        activity.showWaitDialog();
        assertTrue(activity.isWaitDialogShowing());
        // The latest dialog is still the first one, so the second showWaitDialog opened no new
        // dialog.
        assertSame(shown, ShadowDialog.getLatestDialog());

        // The full teardown must leave the dialog dismissed rather than left open over a destroyed
        // activity.
        controller.pause().stop().destroy();
        assertFalse(shown.isShowing());
    }
}
