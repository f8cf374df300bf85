/*
 * Covers ImagePreviewActivity started in two ways. One is a hand-built intent carrying the extras
 * its start method writes. The other is Companion.start itself, whose started intent feeds a new
 * activity. The tests check that the top fragment's counter shows the 1-based position over the
 * list size. They also check that the close button finishes a preview started without a source
 * rect, and that an empty list finishes the activity during setup. The top fragment is looked up
 * by its tag after the main looper has been idled.
 */
package com.meizu.store.imageviewer.v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;

import com.meizu.store.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ImagePreviewActivityTest {
    /**
     * Matches the extras only by key name, so a renamed key in start would no longer reach the
     * activity from this helper.
     */
    private static Intent previewIntent(int index, ArrayList<String> images) {
        Context context = ApplicationProvider.getApplicationContext();
        // The extras ImagePreviewActivity.start puts on its intent.
        Intent intent = new Intent(context, ImagePreviewActivity.class);
        intent.putExtra("index", index);
        intent.putExtra("centerCrop", false);
        intent.putExtra("disableAnim", false);
        intent.putStringArrayListExtra("list", images);
        return intent;
    }

    @Test
    public void previewShowsTheChosenImageOfTheList() {
        ArrayList<String> images = new ArrayList<>(Arrays.asList(
                "https://storeimg.shop.example/product/phone20.png",
                "https://storeimg.shop.example/product/phone20-back.png",
                "https://storeimg.shop.example/product/phone20-side.png"));
        ActivityController<ImagePreviewActivity> controller =
                Robolectric.buildActivity(ImagePreviewActivity.class, previewIntent(1, images)).setup();
        // Idled so the top fragment is added and its view created before it is looked up.
        ShadowLooper.idleMainLooper();
        ImagePreviewActivity activity = controller.get();

        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag("ImagePreviewTopFragment");
        assertNotNull(fragment);
        TextView counter = fragment.requireView().findViewById(R.id.image_count);
        // Index 1 of three images reads "2 / 3", which shows the counter is 1-based.
        assertEquals("2 / 3", counter.getText().toString());
    }

    @Test
    public void closingAPreviewOpenedWithoutItsSourceRectFinishesIt() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Passes index 0, a one-image list and a grey drawable, then null in the place the test
        // name calls the source rect, followed by two false flags.
        ImagePreviewActivity.Companion.start(host, 0,
                Arrays.asList("https://storeimg.shop.example/product/phone20.png"),
                new ColorDrawable(Color.GRAY), null, false, false);
        // The intent start built on the host is replayed, so this activity sees exactly what start
        // wrote.
        ImagePreviewActivity activity = Robolectric.buildActivity(ImagePreviewActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper();

        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag("ImagePreviewTopFragment");
        fragment.requireView().findViewById(R.id.close).performClick();
        // Lets the close handling run before the finishing state is checked.
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void previewWithoutImagesCloses() {
        ActivityController<ImagePreviewActivity> controller =
                Robolectric.buildActivity(ImagePreviewActivity.class, previewIntent(0, new ArrayList<>())).setup();
        // No idle is needed, because an empty list already finishes the activity within setup.
        assertTrue(controller.get().isFinishing());
    }
}
