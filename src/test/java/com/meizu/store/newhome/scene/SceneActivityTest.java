/*
 * Launches SceneActivity with a params map extra holding a gid and a title, once directly and once
 * through a recreate. It checks the title text, the list view, the loading view and the number of
 * fragments.
 */
package com.meizu.store.newhome.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;

import com.meizu.store.R;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testsupport.Views;

/**
 * The older scene opens with the scene its "params" extra names: the title in the bar, its list
 * and the loading view over it.
 */
@RunWith(RobolectricTestRunner.class)
public class SceneActivityTest {

    @Test
    public void theSceneOpensWithItsTitle() {
        // The HashMap is stored through the Serializable overload of putExtra.
        HashMap<String, String> params = new HashMap<>();
        params.put("gid", "3");
        params.put("title", "Travel");
        Intent intent = new Intent().putExtra("params", params);
        SceneActivity activity = Robolectric.buildActivity(SceneActivity.class, intent).setup().get();
        assertNotNull(Views.findText(activity.getWindow().getDecorView(), "Travel"));
        assertNotNull(activity.findViewById(R.id.home_recycler_view));
        // No server is started in this test, so the loading view is still expected to be visible
        // over the list.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.loading_view).getVisibility());
    }

    @Test
    public void aRecreatedSceneKeepsOneFragmentWithItsPresenter() {
        HashMap<String, String> params = new HashMap<>();
        params.put("gid", "3");
        params.put("title", "Travel");
        Intent intent = new Intent().putExtra("params", params);
        // recreate rebuilds the activity from its saved state. Exactly one fragment must remain,
        // so the restored one is kept and no second one is added.
        SceneActivity activity = Robolectric.buildActivity(SceneActivity.class, intent).setup().recreate().get();
        assertEquals(1, activity.getSupportFragmentManager().getFragments().size());
        assertNotNull(Views.findText(activity.getWindow().getDecorView(), "Travel"));
    }
}
