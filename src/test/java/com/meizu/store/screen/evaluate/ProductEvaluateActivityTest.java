package com.meizu.store.screen.evaluate;

import static testsupport.Waits.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.meizu.store.R;
import com.meizu.store.bean.evaluate.ProductEvaluateContent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


import storeserver.StoreServer;

@RunWith(RobolectricTestRunner.class)
public class ProductEvaluateActivityTest {

    @Before
    public void setUp() throws Exception {
        StoreServer.start();
    }

    @Test
    public void showsTheTagRowAndTheReviews() throws Exception {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), ProductEvaluateActivity.class)
                .putExtra("item_id", "1001");
        ProductEvaluateActivity activity = Robolectric.buildActivity(ProductEvaluateActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_product_evaluate_list);

        waitFor(() -> list.getAdapter().getItemCount() >= 3);
        ProductEvaluateAdapter adapter = (ProductEvaluateAdapter) list.getAdapter();
        assertEquals("手机很流畅，拍照清晰。", ((ProductEvaluateContent) adapter.getItem(1)).getContent());
    }
}
