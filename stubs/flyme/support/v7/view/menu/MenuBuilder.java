// Stands in for the maker's fork of the support library's MenuBuilder: AndroidX's options menu,
// whose items it hands out as the fork's MenuItemImpl.
package flyme.support.v7.view.menu;

import android.content.Context;
import android.view.MenuItem;

import androidx.appcompat.view.menu.MenuWrapperICS;
import androidx.core.internal.view.SupportMenu;
import androidx.core.internal.view.SupportMenuItem;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands back the items from add, findItem and getItem as MenuItemImpl wrappers. Each underlying
 * item gets one wrapper, kept in a map, so repeated lookups return the same object. Null, and
 * items that are not SupportMenuItem, pass through unwrapped.
 */
public class MenuBuilder extends MenuWrapperICS implements SupportMenu {
    private final Context context;
    private final SupportMenu menu;
    private final Map<MenuItem, MenuItemImpl> items = new HashMap<>();

    public MenuBuilder(Context context, SupportMenu menu) {
        super(context, menu);
        this.context = context;
        this.menu = menu;
    }

    private MenuItem item(MenuItem item) {
        if (!(item instanceof SupportMenuItem)) {
            return item;
        }
        MenuItemImpl forkItem = items.get(item);
        if (forkItem == null) {
            forkItem = new MenuItemImpl(context, (SupportMenuItem) item);
            items.put(item, forkItem);
        }
        return forkItem;
    }

    @Override
    public MenuItem add(CharSequence title) {
        return item(menu.add(title));
    }

    @Override
    public MenuItem add(int titleRes) {
        return item(menu.add(titleRes));
    }

    @Override
    public MenuItem add(int groupId, int itemId, int order, CharSequence title) {
        return item(menu.add(groupId, itemId, order, title));
    }

    @Override
    public MenuItem add(int groupId, int itemId, int order, int titleRes) {
        return item(menu.add(groupId, itemId, order, titleRes));
    }

    @Override
    public MenuItem findItem(int id) {
        return item(menu.findItem(id));
    }

    @Override
    public MenuItem getItem(int index) {
        return item(menu.getItem(index));
    }

    @Override
    public void setGroupDividerEnabled(boolean enabled) {
        menu.setGroupDividerEnabled(enabled);
    }
}
