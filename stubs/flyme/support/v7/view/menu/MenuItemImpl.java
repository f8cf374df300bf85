// Stands in for the maker's fork of the support library's MenuItemImpl: an options-menu item
// (AndroidX's item, seen through AndroidX's MenuItem wrapper) whose text colours can be set.
package flyme.support.v7.view.menu;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import androidx.appcompat.view.menu.MenuItemWrapperICS;
import androidx.core.internal.view.SupportMenuItem;

public class MenuItemImpl extends MenuItemWrapperICS {
    private ColorStateList textColors;

    MenuItemImpl(Context context, SupportMenuItem item) {
        super(context, item);
    }

    /** Sets the item's text colours; the title shows the default one. */
    public void z(ColorStateList colors) {
        textColors = colors;
        if (colors != null) {
            SpannableString title = new SpannableString(getTitle().toString());
            title.setSpan(new ForegroundColorSpan(colors.getDefaultColor()), 0, title.length(), 0);
            setTitle(title);
        }
    }

    /** The item's text colours. */
    public ColorStateList g() {
        return textColors;
    }
}
