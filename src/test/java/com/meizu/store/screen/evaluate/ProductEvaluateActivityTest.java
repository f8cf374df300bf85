/*
 * Drives the product evaluation screen for good 1001 under Robolectric and checks the review text
 * it lists and that tapping a review picture starts the image preview. Both tests share
 * openWithReviews, which builds the activity from an intent carrying the item id and then blocks
 * until the list holds at least three rows, so later lookups by position find bound rows.
 * StoreServer is started before each test, ahead of any activity being built.
 */
package com.meizu.store.screen.evaluate;

import static testsupport.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.meizu.store.R;
import com.meizu.store.bean.evaluate.ProductEvaluateContent;
import com.meizu.store.imageviewer.v2.ImagePreviewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


import storeserver.StoreServer;
import testsupport.Views;

@RunWith(RobolectricTestRunner.class)
public class ProductEvaluateActivityTest {

    @Before
    public void setUp() throws Exception {
        StoreServer.start();
    }

    /** Opens the evaluations of good 1001 once its tag row and reviews are listed. */
    private static ProductEvaluateActivity openWithReviews() throws InterruptedException {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), ProductEvaluateActivity.class)
                .putExtra("item_id", "1001");
        ProductEvaluateActivity activity = Robolectric.buildActivity(ProductEvaluateActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_product_evaluate_list);
        // The count is polled inside waitFor because the rows fill in after setup returns; one
        // read right after setup could see an empty list.
        waitFor(() -> list.getAdapter().getItemCount() >= 3);
        return activity;
    }

    @Test
    public void showsTheTagRowAndTheReviews() throws Exception {
        RecyclerView list = openWithReviews().findViewById(R.id.rv_product_evaluate_list);
        // Position 1 is read as a ProductEvaluateContent, so the first review sits after the row
        // at position 0.
        ProductEvaluateAdapter adapter = (ProductEvaluateAdapter) list.getAdapter();
        assertEquals("手机很流畅，拍照清晰。", ((ProductEvaluateContent) adapter.getItem(1)).getContent());
    }

    @Test
    public void aReviewPictureOpensThePreview() throws Exception {
        ProductEvaluateActivity activity = openWithReviews();
        RecyclerView list = activity.findViewById(R.id.rv_product_evaluate_list);
        View pictures = Views.row(list, 1).findViewById(R.id.ev_list_item_image_first);
        assertEquals(View.VISIBLE, pictures.getVisibility());
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point, 50 ms apart, make a tap delivered through the view's
        // touch handling.
        pictures.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        pictures.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        // peekNextStartedActivity leaves the intent queued, so the assertion below can still take
        // it with getNextStartedActivity.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(ImagePreviewActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
