/*
 * Runs the settings screen's update check against the local store server under Robolectric. With
 * an update served, the info dialog shows the version and log, and tapping update now ends in an
 * install intent. With the no-update path, a toast says the version is current. setUp starts the
 * server, resets the tap guard and file providers, and binds UpdateService to the application.
 * tearDown writes the server address back into the store.server property, which the second test
 * changes.
 */
package app.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Waits.waitFor;

import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.meizu.store.R;
import com.meizu.store.activity.SettingActivity;
import com.meizu.store.update.UpdateService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import storeserver.StoreServer;
import testsupport.ClickGuards;
import testsupport.FileProviders;

@RunWith(RobolectricTestRunner.class)
public class CheckUpdateTest {

    private Application app;
    private String server;
    /** The system keeps a bound service alive; its message handler holds it only weakly. */
    private UpdateService service;

    @Before
    public void setUp() throws Exception {
        server = StoreServer.start();
        app = ApplicationProvider.getApplicationContext();
        ClickGuards.reset();
        FileProviders.reset();
        // Created once; every bind to UpdateService from the app is then handed this instance's
        // binder, so the check talks to this service.
        service = Robolectric.buildService(UpdateService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, UpdateService.class), service.onBind(new Intent()));
    }

    @After
    public void tearDown() throws Exception {
        System.setProperty("store.server", server);
        ClickGuards.reset();
    }

    /** Taps the settings' current-version entry, which checks for an update. */
    private void checkFromSettings() {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        activity.findViewById(R.id.current_version).performClick();
    }

    @Test
    public void settingsFindAnUpdateAndTappingUpdateDownloadsAndInstallsIt() throws Exception {
        checkFromSettings();
        // The dialog appears only once the server has answered, not during performClick, so the
        // test polls for it.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof UpdateInfoDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(((TextView) dialog.findViewById(R.id.update_version)).getText().toString().contains("5.6.0"));
        assertEquals("修复已知问题", ((TextView) dialog.findViewById(R.id.update_log)).getText().toString());

        dialog.findViewById(R.id.update_now).performClick();
        // The download runs after the tap returns, so the install activity is awaited rather than
        // expected at once.
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent install = shadowOf(app).getNextStartedActivity();
        // The MIME type Android uses for APK packages, which marks this as an install request.
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void settingsSayTheVersionIsCurrentWhenNoUpdateIsServed() throws Exception {
        // Pointing the server address at the no-update path before the check makes the server
        // report no update.
        System.setProperty("store.server", server + "/no-update");
        checkFromSettings();
        String current = app.getString(R.string.update_latest_version);
        // Compared with the app's own string resource, so the wording can change without breaking
        // the test.
        waitFor(() -> current.equals(ShadowToast.getTextOfLatestToast()));
    }
}
