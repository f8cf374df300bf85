/*
 * Checks the FavoriteCache singleton. replaceFavorites sets the favourite ids, removeFavorites
 * drops the ids given and stores the rest under FAVORITE_CACHE as JSON. A null list leaves the
 * favourites as they were, while an empty list clears them.
 */
package app.favorite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

import app.cache.CacheStore;
import app.cache.PrefKey;

/**
 * The favourites the app remembers: a full list replaces them, removed ones are forgotten, and the
 * list is stored.
 */
@RunWith(RobolectricTestRunner.class)
public class FavoriteCacheTest {

    @Test
    public void favouritesAreAddedRemovedAndStored() {
        FavoriteCache cache = FavoriteCache.getInstance();

        cache.replaceFavorites(Arrays.asList(101, 102));
        assertTrue(cache.isFavorite(101));
        assertTrue(cache.isFavorite(102));

        cache.removeFavorites(Collections.singletonList(101));
        assertFalse(cache.isFavorite(101));
        assertTrue(cache.isFavorite(102));
        // After 101 is removed, only 102 remains in the stored JSON.
        assertEquals("{\"a\":[102]}", CacheStore.getString(PrefKey.FAVORITE_CACHE, null));

        // null and an empty list differ: null changes nothing, and the empty list on the next call
        // empties the set.
        cache.replaceFavorites(null);
        assertTrue(cache.isFavorite(102));
        cache.replaceFavorites(Collections.emptyList());
        assertFalse(cache.isFavorite(102));
    }
}
