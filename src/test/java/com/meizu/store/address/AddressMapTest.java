/*
 * Covers the address map screen and the edit screen's link to it, against the local StoreServer. A
 * search typed on the map lists places, and picking one moves the camera. A nearby place picked on
 * the map returns to the editor and fills its region. Locating asks only for permissions the
 * manifest declares, and deleting from the editor closes it with RESULT_OK. laidOut gives a result
 * list a fixed size so that its rows exist as child views.
 */
package com.meizu.store.address;

import static testsupport.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.PermissionGroupInfo;
import android.content.res.Resources;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.amap.api.maps2d.MapView;
import com.meizu.store.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;
import java.util.List;

import storeserver.StoreServer;
import testsupport.Views;

@RunWith(RobolectricTestRunner.class)
public class AddressMapTest {

    @Before
    public void setUp() throws Exception {
        StoreServer.start();
        // The explain window names the permission group, which a device's package manager knows.
        PermissionGroupInfo location = new PermissionGroupInfo();
        location.name = "android.permission-group.LOCATION";
        // The label resource is looked up by name among the platform's own strings.
        location.labelRes = Resources.getSystem().getIdentifier("permgrouplab_location", "string", "android");
        shadowOf(ApplicationProvider.getApplicationContext().getPackageManager()).addPermissionGroupInfo(location);
    }

    /**
     * A RecyclerView creates child views only once it is measured and laid out, so it gets an
     * exact 1080 by 1920 size before rows are read by position.
     */
    private static RecyclerView laidOut(Fragment fragment) {
        RecyclerView rows = fragment.requireView().findViewById(R.id.result_list);
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        return rows;
    }

    @Test
    public void searchingAPlaceListsItAndPickingItMovesTheMap() throws Exception {
        AddressMapActivity map = Robolectric.buildActivity(AddressMapActivity.class).setup().get();
        EditText search = map.findViewById(R.id.edit_text_search);
        search.requestFocus();
        shadowOf(Looper.getMainLooper()).idle();
        search.setText("海岸城");
        // The keyboard's search action starts the search, and the results fragment is then found
        // by its tag.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Fragment results = map.getSupportFragmentManager().findFragmentByTag("fragment_tag_user_search");
        // One place matches this search, so the test polls the adapter until it holds exactly one
        // row.
        waitFor(() -> ((RecyclerView) results.requireView().findViewById(R.id.result_list)).getAdapter().getItemCount() == 1);
        RecyclerView rows = laidOut(results);
        assertEquals("海岸城", ((TextView) rows.getChildAt(0).findViewById(R.id.poi_title)).getText().toString());

        rows.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Picking the row moves the camera to the place, whose latitude 22.5170 is checked to
        // within 1e-6. The pick also empties the search box.
        assertEquals(22.5170, ((MapView) map.findViewById(R.id.map_view)).getMap().getCameraPosition().target.latitude, 1e-6);
        assertEquals("", search.getText().toString());
    }

    @Test
    public void thePlacePickedOnTheMapFillsTheRegionOfTheEditScreen() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        // Both location permissions are granted, so the tap leads straight to the map screen
        // rather than to a permission request.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        AddressEditActivity editor = Robolectric.buildActivity(AddressEditActivity.class).setup().get();
        editor.findViewById(R.id.extended_text_view_fourth).performClick();
        // The map screen is started for a result only after the tap's work runs, so the test waits
        // for it.
        waitFor(() -> shadowOf(editor).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult opened = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(AddressMapActivity.class.getName(), opened.intent.getComponent().getClassName());

        // The map screen is built from the intent the editor started, so whatever the editor put
        // into it reaches the map.
        AddressMapActivity map = Robolectric.buildActivity(AddressMapActivity.class, opened.intent).setup().get();
        Fragment nearby = map.getSupportFragmentManager().findFragmentByTag("fragment_tag_location_poi");
        // Three nearby places are listed, and the second one is picked.
        waitFor(() -> ((RecyclerView) nearby.requireView().findViewById(R.id.result_list)).getAdapter().getItemCount() == 3);
        laidOut(nearby).getChildAt(1).performClick();
        waitFor(map::isFinishing);
        // Picking a place closes the map screen with RESULT_OK, and its result intent is what the
        // editor receives next.
        assertEquals(Activity.RESULT_OK, shadowOf(map).getResultCode());

        // The result is delivered to the editor against the intent it started, as a device would
        // deliver it.
        shadowOf(editor).receiveResult(opened.intent, Activity.RESULT_OK, shadowOf(map).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        // The place's text names no street, so the region stops at the district.
        assertEquals("广东省 深圳市 南山区",
                ((TextView) editor.findViewById(R.id.text_view_title)).getText().toString());
    }

    @Test
    public void locatingAsksForPermissionsTheManifestDeclares() throws Exception {
        // No permission is granted here, so tapping locate leads to a permission request.
        Application app = ApplicationProvider.getApplicationContext();
        AddressEditActivity editor = Robolectric.buildActivity(AddressEditActivity.class).setup().get();
        editor.findViewById(R.id.extended_text_view_fourth).performClick();
        waitFor(() -> shadowOf(editor).getLastRequestedPermission() != null);
        // A device refuses, without a prompt, a permission the manifest does not declare.
        List<String> declared = Arrays.asList(app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        List<String> asked = Arrays.asList(shadowOf(editor).getLastRequestedPermission().requestedPermissions);
        // The request must include fine location and must ask for nothing outside the manifest's
        // requested permissions.
        assertTrue(asked.contains(Manifest.permission.ACCESS_FINE_LOCATION) && declared.containsAll(asked));
    }

    @Test
    public void deletingAnAddressClosesTheEditScreenAsDone() throws Exception {
        AddressListActivity list = Robolectric.buildActivity(AddressListActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.recycler_view_addresses);
        // The list's two addresses load asynchronously, so the test polls the count.
        waitFor(() -> rows.getAdapter().getItemCount() == 2);
        Views.row(rows, 0).findViewById(R.id.textViewEdit).performClick();
        Intent edit = shadowOf(list).getNextStartedActivityForResult().intent;
        AddressEditActivity editor = Robolectric.buildActivity(AddressEditActivity.class, edit).setup().get();
        // The editor loads the address it was opened for, and the name 张三 shows that loading has
        // finished.
        waitFor(() -> "张三".equals(((EditText) editor.findViewById(R.id.edit_text_third)).getText().toString()));

        // The delete control opens the OptionDialog, whose second option confirms the delete.
        editor.findViewById(R.id.extended_text_view_third).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment confirm = (DialogFragment) editor.getSupportFragmentManager().findFragmentByTag("OptionDialog");
        confirm.requireView().findViewById(R.id.secondOption).performClick();
        // A confirmed delete finishes the editor with RESULT_OK.
        waitFor(editor::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
    }
}
