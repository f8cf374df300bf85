/*
 * Builds HotWordBean objects by parsing JSON, sets a list of three words and then a list of the
 * first two. It expects two child labels, the second reading "Earbuds", and expects a tap on that
 * label to report its text to the click listener.
 */
package com.meizu.store.widget.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import com.meizu.store.bean.search.HotWordBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import json.JsonConverter;

/**
 * The hot words strip: one label per word, replaced on each list, and a tapped label reported.
 */
@RunWith(RobolectricTestRunner.class)
public class HotWordsViewTest {

    @Test
    public void wordsBecomeLabelsAndATapIsReported() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        HotWordsView view = new HotWordsView(activity);
        List<HotWordBean> words = new ArrayList<>();
        for (String word : new String[]{"Phone", "Earbuds", "Watch"}) {
            // Each bean comes from a one-field JSON object through JsonConverter, so only its
            // keyword is set.
            words.add(new JsonConverter().fromJson("{\"keyword\":\"" + word + "\"}", HotWordBean.class));
        }
        final String[] tapped = {null};
        view.setOnItemClickListener(v -> tapped[0] = ((TextView) v).getText().toString());

        view.setHotWordsList(words);
        // The shorter second list checks that old labels are replaced: three words then two leave
        // 2 children, not 5.
        view.setHotWordsList(words.subList(0, 2));

        assertEquals(2, view.getChildCount());
        assertEquals("Earbuds", ((TextView) view.getChildAt(1)).getText().toString());
        view.getChildAt(1).performClick();
        assertEquals("Earbuds", tapped[0]);
    }
}
