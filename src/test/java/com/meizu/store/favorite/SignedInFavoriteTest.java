package com.meizu.store.favorite;

import static testsupport.Views.row;
import static testsupport.Waits.waitFor;
import static org.junit.Assert.assertEquals;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meizu.store.R;
import com.meizu.store.login.LoginHelper;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import static org.robolectric.Shadows.shadowOf;

import account.AccountSdk;
import storeserver.StoreServer;
import testsupport.Policies;

/**
 * A signed-in user's favourites are listed; one is ticked in edit mode and removed. Favourites
 * loaded on a resume take the place of an empty state shown before.
 */
@RunWith(RobolectricTestRunner.class)
public class SignedInFavoriteTest {

    @Before
    public void setUp() throws Exception {
        StoreServer.start();
        AccountSdk.signIn("token-1", new JSONObject().put("nickname", "小明"));
    }

    @After
    public void signOut() {
        AccountSdk.signIn(null, null);
        LoginHelper.logout();
    }

    @Test
    public void aFavouriteIsListedAndRemoved() throws Exception {
        // Signed in earlier (as from the personal centre): the store session is held.
        FavoriteActivity first = Robolectric.buildActivity(FavoriteActivity.class).setup().get();
        Policies.agree(first);
        LoginHelper.loginWithSimpleCallback(first, false, (success, status) -> { });
        waitFor(() -> LoginHelper.getStoreSid() != null);
        FavoriteActivity activity = Robolectric.buildActivity(FavoriteActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        assertEquals("星河手机 20", ((TextView) row(list, 0).findViewById(R.id.title)).getText().toString());

        // The menu may be made after the list has come: the edit action shows all the same.
        activity.invalidateOptionsMenu();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.action_edit).performClick();
        row(list, 0).findViewById(R.id.content).performClick();
        activity.findViewById(R.id.edit_bar).performClick();
        shadowOf(activity.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.title).performClick();

        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("无线耳机 Pro", ((TextView) row(list, 0).findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void favouritesLoadedOnAResumeReplaceTheEmptyState() throws Exception {
        // Opened before the store session is held, the screen shows its empty state.
        ActivityController<FavoriteActivity> controller = Robolectric.buildActivity(FavoriteActivity.class).setup();
        FavoriteActivity activity = controller.get();
        View empty = activity.findViewById(R.id.empty_view);
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, empty.getVisibility());

        Policies.agree(activity);
        LoginHelper.loginWithSimpleCallback(activity, false, (success, status) -> { });
        waitFor(() -> LoginHelper.getStoreSid() != null);
        // Coming back to the screen reloads the list, which now takes the place of the empty state.
        controller.pause().resume();
        waitFor(() -> list.getVisibility() == View.VISIBLE && list.getAdapter().getItemCount() == 2);
        assertEquals(View.GONE, empty.getVisibility());
    }
}
