/*
 * Checks the two ways requestPermission answers for external storage. When the permission is
 * missing, the callback waits for onRequestPermissionsResult. When it is already granted, the
 * callback runs inside the request call.
 */
package com.meizu.store.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.Manifest;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    @Test
    public void storagePermissionIsAnsweredAtOnceWhenGrantedAndAfterTheDialogOtherwise() {
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        assertNotNull(activity.getLaunchIntentCall());
        List<Boolean> answers = new ArrayList<>();

        activity.requestPermission(BaseActivity.PermissionType.EXTERNAL_STORAGE, (type, allow) -> answers.add(allow));
        // The permission is not granted yet, so the request waits for the system's answer.
        assertEquals(0, answers.size());
        // A result for request code 1001 with a denial answers the pending storage request with
        // false.
        activity.onRequestPermissionsResult(1001, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(List.of(false), answers);

        Shadows.shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // With the permission granted, the answer true arrives before requestPermission returns.
        activity.requestPermission(BaseActivity.PermissionType.EXTERNAL_STORAGE, (type, allow) -> answers.add(allow));
        assertEquals(List.of(false, true), answers);
    }
}
