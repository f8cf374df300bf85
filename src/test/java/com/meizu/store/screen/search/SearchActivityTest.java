/*
 * Exercises SearchActivity through its real views. Each test types a word into the search field,
 * fires the keyboard's search action, and waits for the result list to fill from the store server.
 * The row count and the view types show whether products or the no-result layout came back.
 */
package com.meizu.store.screen.search;

import static testsupport.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.meizu.store.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


import app.cache.CacheStore;
import app.cache.PrefKey;
import storeserver.StoreServer;

/**
 * A query typed into the search bar lists the products the stand-in finds.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    /**
     * Empties the stored search history so searches from other tests do not show up here.
     */
    @Before
    public void setUp() throws Exception {
        StoreServer.start();
        CacheStore.put(PrefKey.SEARCH_HISTORY, "");
    }

    @Test
    public void aQueryListsTheProductsFound() throws Exception {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // Runs the work posted while the activity was set up before any text is typed.
        shadowOf(Looper.getMainLooper()).idle();
        View decor = activity.getWindow().getDecorView();
        EditText query = decor.findViewById(R.id.search_edit);
        query.setText("手机");
        // IME_ACTION_SEARCH stands for the keyboard's search key; the presenter ignores any other
        // action or empty text.
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);

        View results = decor.findViewById(R.id.search_result_view);
        RecyclerView list = results.findViewById(R.id.recyclerView);
        // The three products and the footer row.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 4);
        // The result view must have been made visible once the results came.
        assertEquals(View.VISIBLE, results.getVisibility());
    }

    @Test
    public void aWordNothingMatchesShowsTheEmptyStateAndSuggestions() throws Exception {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View decor = activity.getWindow().getDecorView();
        EditText query = decor.findViewById(R.id.search_edit);
        query.setText("xyz");
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);

        // The result list sits inside the search_result_view container.
        RecyclerView list = decor.findViewById(R.id.search_result_view).findViewById(R.id.recyclerView);
        // The no-result row, the five goods in stock suggested under it and the footer.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 7);
        // Type 1 is the no-result row and type 0 a product row, the same numbering
        // SearchResultViewTest checks.
        assertEquals(1, list.getAdapter().getItemViewType(0));
        assertEquals(0, list.getAdapter().getItemViewType(1));
    }
}
