/*
 * Drives StoreSceneActivity in Robolectric against StoreServer. The activity is built with a gid
 * and a title in its extras. The test waits until the scene's RecyclerView has an adapter with
 * rows, then checks the title text and that tapping the iconImage view finishes the activity.
 */
package com.meizu.store.newhome2.scene;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static testsupport.Waits.waitFor;

import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;

import com.meizu.store.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import storeserver.StoreServer;
import testsupport.Views;

/**
 * A scene of the newer home against the store-server stand-in: its title from the extras, its
 * floors in the list, and the bar's back icon closing it.
 */
@RunWith(RobolectricTestRunner.class)
public class StoreSceneActivityTest {

    @Before
    public void setUp() throws Exception {
        StoreServer.start();
    }

    @Test
    public void theSceneShowsItsTitleAndFloors() throws Exception {
        Intent intent = new Intent().putExtra("gid", 3).putExtra("title", "Travel");
        StoreSceneActivity activity =
                Robolectric.buildActivity(StoreSceneActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.myplus_fragment_new_scene_recycler_view);
        // The rows arrive asynchronously, so the title check and the back tap wait until the
        // adapter exists and holds at least one item.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        assertNotNull(Views.findText(activity.getWindow().getDecorView(), "Travel"));
        activity.findViewById(R.id.iconImage).performClick();
        assertTrue(activity.isFinishing());
    }
}
