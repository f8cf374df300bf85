/*
 * Opens ArticleActivity from an mzstore article link against the local StoreServer. Article 301
 * lists a good that opens DetailActivity with the good's id, and a related article that opens its
 * own link. An id the server does not know shows the loading view's failure text, and a tap on it
 * retries.
 */
package com.meizu.store.article;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Views.find;
import static testsupport.Views.findText;
import static testsupport.Views.row;
import static testsupport.Waits.waitFor;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.meizu.store.R;
import com.meizu.store.screen.detail.DetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import storeserver.StoreServer;
import testsupport.ClickGuards;

@RunWith(RobolectricTestRunner.class)
public class ArticleActivityTest {

    private ArticleActivity open(String id) throws Exception {
        StoreServer.start();
        // setClass makes the link intent explicit, so Robolectric builds ArticleActivity with the
        // link's data kept intact.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("mzstore://mall/article?internal=true&id=" + id));
        return Robolectric.buildActivity(ArticleActivity.class,
                link.setClass(ApplicationProvider.getApplicationContext(), ArticleActivity.class)).setup().get();
    }

    @Test
    public void anArticleShowsItsGoodThatOpensItsDetailAndARelatedArticleThatOpensItsLink() throws Exception {
        ArticleActivity article = open("301");
        View root = article.getWindow().getDecorView();
        // The article loads from the server, so the test waits for a known piece of its text
        // before reading rows.
        waitFor(() -> findText(root, "到手一周") != null);
        RecyclerView list = find(root, RecyclerView.class);
        // Row 4 holds the good 星河手机 20, and row 6 holds the related article.
        View good = row(list, 4);
        assertNotNull(findText(good, "星河手机 20"));
        ClickGuards.reset();
        good.performClick();
        Intent detail = shadowOf(article).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail screen receives its parameters as a serializable map, whose id 1001 belongs
        // to the good.
        assertEquals("1001", ((Map<?, ?>) detail.getSerializableExtra("params")).get("id"));

        View related = row(list, 6);
        assertNotNull(findText(related, "星河手机 20 Lite 续航实测"));
        ClickGuards.reset();
        related.performClick();
        // The related article's link carries its id 303 as a query parameter.
        assertEquals("303", shadowOf(article).getNextStartedActivity().getData().getQueryParameter("id"));
    }

    @Test
    public void anUnknownArticleShowsTheErrorThatRetries() throws Exception {
        View loading = open("999").findViewById(R.id.loading_view);
        String fail = loading.getContext().getString(R.string.loading_state_fail);
        // The failure text is read from resources, so the check follows the app's own wording.
        waitFor(() -> findText(loading, fail) != null);
        loading.performClick();
        // The tap clears the failure at once while the retry runs, and the failure comes back when
        // the retry fails again.
        assertNull(findText(loading, fail));
        waitFor(() -> findText(loading, fail) != null);
    }
}
