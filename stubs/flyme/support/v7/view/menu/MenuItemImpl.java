// Stands in for the maker's fork of the support library's MenuItemImpl: a menu item whose text
// colours can be set. AndroidX's menus make items of their own type, so none is of this one.
package flyme.support.v7.view.menu;

import android.content.res.ColorStateList;
import android.view.MenuItem;

public abstract class MenuItemImpl implements MenuItem {
    /** Sets the item's text colours. */
    public abstract void z(ColorStateList colors);

    /** The item's text colours. */
    public abstract ColorStateList g();
}
