/*
 * Hosts PointsFragment and then UserPointsFragment, each in its own themed BaseActivity, and wires
 * each to a PointsPresenter. Each test then waits for the data served by StoreServer, started
 * before every test, to reach the views. The sign-in test reads today's reward from the screen, so
 * the expected total does not depend on the weekday.
 */
package com.meizu.store.screen.points;

import static org.junit.Assert.assertNotNull;
import static testsupport.Waits.waitFor;

import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.points.PointsPresenter;

import com.meizu.store.R;
import com.meizu.store.activity.BaseActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import storeserver.StoreServer;
import testsupport.Views;

/**
 * The older points centre's fragments, which no screen hosts, each in a plain activity with the
 * points centre's presenter, against the store-server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class OlderPointsFragmentsTest {

    @Before
    public void setUp() throws Exception {
        StoreServer.start();
    }

    /**
     * The theme is set on the not-yet-created activity so it applies when setup runs onCreate. The
     * fragment must implement PointsContract.PointsView, or the cast throws ClassCastException.
     * commitNow adds the fragment synchronously, so its views can be looked up as soon as host
     * returns.
     */
    private static BaseActivity host(Fragment fragment) {
        ActivityController<BaseActivity> controller = Robolectric.buildActivity(BaseActivity.class);
        // With an action bar, as the app's screens that have one are themed.
        controller.get().setTheme(R.style.Theme_AppCompat_Light_DarkActionBar);
        BaseActivity activity = controller.setup().get();
        new PointsPresenter((PointsContract.PointsView) fragment);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return activity;
    }

    @Test
    public void thePointsPageShowsThePointsAndSignsIn() throws Exception {
        BaseActivity activity = host(new PointsFragment());
        TextView total = activity.findViewById(R.id.total_points);
        waitFor(() -> "1200".contentEquals(total.getText()));
        TextView continuous = activity.findViewById(R.id.points_continuous);
        // Today's points follow the day of the week: 今日签到可得 N 煤球.
        int today = Integer.parseInt(continuous.getText().toString().replaceAll("\\D", ""));
        continuous.performClick();
        waitFor(() -> String.valueOf(1200 + today).contentEquals(total.getText()));
        assertNotNull(Views.findText(continuous, "连续签到 4 天"));
    }

    @Test
    public void theUserPointsListShowsTheServedPoints() throws Exception {
        BaseActivity activity = host(new UserPointsFragment());
        RecyclerView list = activity.findViewById(R.id.recyclerview_content);
        // More than one row is awaited before the list is searched for the served total of 1200.
        waitFor(() -> list.getAdapter().getItemCount() > 1);
        Views.row(list, 0);
        assertNotNull(Views.findText(list, "1200"));
    }
}
