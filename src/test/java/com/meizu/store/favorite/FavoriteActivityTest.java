/*
 * Opens the favourites screen with StoreServer running and nobody signed in. After the main looper
 * drains, it checks that the empty view is visible and the list is gone.
 */
package com.meizu.store.favorite;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.meizu.store.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import storeserver.StoreServer;

/**
 * Favourites belong to a signed-in user: with nobody signed in the screen shows its empty state.
 */
@RunWith(RobolectricTestRunner.class)
public class FavoriteActivityTest {

    @Before
    public void setUp() throws Exception {
        // Runs before each test so the activity's requests have a server to reach.
        StoreServer.start();
    }

    @Test
    public void withNobodySignedInNoFavouritesAreShown() {
        FavoriteActivity activity = Robolectric.buildActivity(FavoriteActivity.class).setup().get();
        // Lets work posted during creation finish, so visibility reflects the settled screen.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.VISIBLE, activity.findViewById(R.id.empty_view).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.recycler_view).getVisibility());
    }
}
