/*
 * Keeps the favorite item ids for the whole process in a singleton. They are read once from a JSON
 * string in CacheStore on the first getInstance call and written back after each change. The list
 * lives in a static field, so getInstance must run before any other method.
 */
package app.favorite;

import app.cache.CacheStore;
import app.cache.PrefKey;
import app.cache.StringUtils;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class FavoriteCache {

    private static FavoriteCache instance = null;

    private FavoriteCache() {

    }

    private static FavoriteList data;

    public synchronized static FavoriteCache getInstance() {
        if (instance == null) {
            instance = new FavoriteCache();
            String json = CacheStore.getString(PrefKey.FAVORITE_CACHE, null);
            if (StringUtils.isEmpty(json)) {
                data = new FavoriteList();
            } else {
                data = new Gson().fromJson(json, FavoriteList.class);
            }
            // A stored value without the key leaves the list null. It is replaced with an empty
            // list so the other methods can use it directly.
            if (data.getIds() == null) {
                data.a = new ArrayList<>();
            }
        }
        return instance;
    }

    private void save(FavoriteList info) {
        if (info != null && info.getIds() != null) {
            CacheStore.putString(PrefKey.FAVORITE_CACHE, new Gson().toJson(info));
        }
    }

    public boolean isFavorite(int id) {
        return data.getIds().contains(id);
    }

    public void removeFavorites(List<Integer> ids) {
        if (ids == null || ids.size() == 0) {
            return;
        }
        for (int i = 0; i < ids.size(); i++) {
            // ids.get(i) is an Integer, so remove(Object) deletes that value, not the element at
            // that index. A duplicated id loses only one occurrence per removal.
            data.getIds().remove(ids.get(i));
        }
        save(data);
    }

    public void replaceFavorites(List<Integer> ids) {
        if (ids != null) {
            // An empty list clears all favorites; a null list leaves them unchanged.
            data.getIds().clear();
            data.getIds().addAll(ids);
            save(data);
        }
    }

    private static class FavoriteList {
        // the field name is the JSON key of the stored cache
        private ArrayList<Integer> a;

        public ArrayList<Integer> getIds() {
            return a;
        }
    }
}
