/*
 * Defines the fixed navigation entries, each with a title, a normal and a selected drawable, and
 * mutable selection state. A static block indexes every constant by its ordinal and collects the
 * visible ones. Each constant uses the three-argument constructor, so all five are visible. The
 * selection flag and remote icon URL are shared fields on the constants, and clearSelection resets
 * them together.
 */
package app.navigation;

import android.util.SparseArray;

import androidx.annotation.DrawableRes;

import java.util.ArrayList;
import java.util.List;

public enum NavigationItem
{
    HOME("\u9996\u9875", 2131232256, 2131232257), 
    CATEGORY("\u5206\u7c7b", 2131232252, 2131232253), 
    DISCOVERY("\u53d1\u73b0", 2131232254, 2131232255), 
    CART("\u8d2d\u7269\u8f66", 2131232250, 2131232251), 
    MINE("\u6211\u7684", 2131232258, 2131232259);
    
    /**
     * Keyed by getId(), which is the ordinal, so ids follow declaration order: HOME is 0 and MINE
     * is 4.
     */
    private static final SparseArray<NavigationItem> ITEMS_BY_ID;
    private static final List<NavigationItem> VISIBLE_ITEMS;
    @DrawableRes
    public final int iconRes;
    public String remoteIconUrl;
    @DrawableRes
    public final int selectedIconRes;
    /**
     * Mutable state on an enum constant, so every holder of that constant sees the same value.
     */
    public boolean selected;
    public final String title;
    public final boolean visible;
    
    static {
        ITEMS_BY_ID = new SparseArray();
        VISIBLE_ITEMS = new ArrayList<NavigationItem>();
        final NavigationItem[] values;
        final int length = (values = values()).length;
        int i = 0;
        while (i < length) {
            final NavigationItem navigationItem = values[i];
            NavigationItem.ITEMS_BY_ID.put(navigationItem.getId(), navigationItem);
            if (navigationItem.visible) {
                NavigationItem.VISIBLE_ITEMS.add(navigationItem);
            }
            ++i;
        }
    }
    
    private NavigationItem(final String title, final int iconRes, final int selectedIconRes) {
        this(title, iconRes, selectedIconRes, true);
    }
    
    private NavigationItem(final String title, final int iconRes, final int selectedIconRes, final boolean visible) {
        this.title = title;
        this.iconRes = iconRes;
        this.selectedIconRes = selectedIconRes;
        this.visible = visible;
    }
    
    /**
     * Also drops every remote icon URL, so views set up afterwards fall back to the drawable
     * icons.
     */
    public static void clearSelection() {
        final NavigationItem[] values = values();
        for (int length = values.length, i = 0; i < length; ++i) {
            final NavigationItem navigationItem = values[i];
            navigationItem.selected = false;
            navigationItem.remoteIconUrl = null;
        }
    }
    
    public static NavigationItem fromId(final int id) {
        // SparseArray.get returns null for an id that has no entry, such as 5 or -1.
        return NavigationItem.ITEMS_BY_ID.get(id);
    }
    
    public static NavigationItem[] getVisibleItems() {
        // Returns a new array on each call, so callers can't change the shared list through it.
        return NavigationItem.VISIBLE_ITEMS.toArray(new NavigationItem[NavigationItem.VISIBLE_ITEMS.size()]);
    }
    
    public int getId() {
        return this.ordinal();
    }
    
    @Override
    public String toString() {
        return "NavigationItem{, name='" + this.title + '\'' + ", icon=" + this.iconRes + ", iconActivated=" + this.selectedIconRes + '}';
    }
}
