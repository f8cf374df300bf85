// Stands in for the maker's fork of the support library's ActionBar: it hands every call on to the
// AndroidX action bar it wraps. The one-letter members are the names the callers use.
package flyme.support.v7.app;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SpinnerAdapter;

import androidx.appcompat.widget.DecorToolbar;
import androidx.fragment.app.FragmentTransaction;

public class ActionBar extends androidx.appcompat.app.ActionBar {
    final androidx.appcompat.app.ActionBar bar;
    private Integer titleColor;

    public ActionBar(androidx.appcompat.app.ActionBar bar) {
        this.bar = bar;
    }

    // Title
    public void a(int resId) {
        // A layout resource is the custom view; any other resource is the title.
        if ("layout".equals(bar.getThemedContext().getResources().getResourceTypeName(resId))) {
            setCustomView(resId);
        } else {
            setTitle(resId);
        }
    }

    public void b(int resId) {
        setTitle(resId);
    }

    public void B(int resId) {
        setTitle(resId);
    }

    public void C(CharSequence title) {
        setTitle(title);
    }

    public void D(int color) {
        titleColor = color;
        setTitle(bar.getTitle());
    }

    public void g(int color) {
        D(color);
    }

    // Display options
    public void a(boolean enabled) {
        setDisplayShowHomeEnabled(enabled);
    }

    public void b(boolean enabled) {
        setDisplayShowCustomEnabled(enabled);
    }

    public void c(boolean enabled) {
        setDisplayShowTitleEnabled(enabled);
    }

    public void d(boolean enabled) {
        setDisplayShowTitleEnabled(enabled);
    }

    public void e(boolean enabled) {
        setDisplayHomeAsUpEnabled(enabled);
    }

    public void f(boolean enabled) {
        setDisplayHomeAsUpEnabled(enabled);
    }

    public void r(boolean enabled) {
        setDisplayHomeAsUpEnabled(enabled);
    }

    public void s(boolean enabled) {
        setDisplayShowCustomEnabled(enabled);
    }

    public void t(boolean enabled) {
        setDisplayShowHomeEnabled(enabled);
    }

    public void u(boolean enabled) {
        setDisplayUseLogoEnabled(enabled);
    }

    public void v(boolean enabled) {
        setDisplayShowTitleEnabled(enabled);
    }

    // Back indicator
    public void e(int resId) {
        setHomeAsUpIndicator(resId);
    }

    public void x(int resId) {
        setHomeAsUpIndicator(resId);
    }

    // Background and custom view
    public void a(Drawable background) {
        setBackgroundDrawable(background);
    }

    public void m(Drawable background) {
        setBackgroundDrawable(background);
    }

    public void a(View view) {
        setCustomView(view);
    }

    public void o(View view) {
        setCustomView(view);
    }

    public void p(View view, ViewGroup.LayoutParams params) {
        setCustomView(view, params instanceof LayoutParams ? (LayoutParams) params : new LayoutParams(params));
    }

    // Height, shown or hidden
    public int c() {
        return getHeight();
    }

    public int d() {
        return getHeight();
    }

    public void e() {
        hide();
    }

    public void g() {
        hide();
    }

    public void h(long delay) {
        hide();
    }

    public void G() {
        show();
    }

    public void H(long delay) {
        show();
    }

    public void i() {
        // The fork's bar splits off no action menu; nothing to undo here.
    }

    /** The bar's decor toolbar, for callers that measure or hide it. */
    public DecorToolbar f() {
        // AndroidX's ActionBar has no public getter for its DecorToolbar, so the field is read by
        // reflection from the wrapped bar's own class; if that class does not declare the field,
        // this gives null.
        try {
            java.lang.reflect.Field field = bar.getClass().getDeclaredField("mDecorToolbar");
            field.setAccessible(true);
            return (DecorToolbar) field.get(bar);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    // Tabs
    public void c(int mode) {
        setNavigationMode(mode);
    }

    public f b() {
        return new f(bar.newTab());
    }

    public void a(f tab) {
        bar.addTab(tab.tab);
    }

    public void b(f tab) {
        if (tab != null) {
            bar.selectTab(tab.tab);
        }
    }

    /** The tab at a position; given a drawable resource instead, the back indicator. */
    public f d(int position) {
        // Android resource ids carry a non-zero package byte in their top eight bits, while tab
        // positions are small, so a non-zero top byte marks a drawable id rather than a position.
        if (position >>> 24 != 0) {
            setHomeAsUpIndicator(position);
            return null;
        }
        androidx.appcompat.app.ActionBar.Tab tab = bar.getTabAt(position);
        return tab == null ? null : new f(tab);
    }

    public void a(int position, float offset, int offsetPixels) {
        // AndroidX tabs do not follow a pager's scroll; selection follows the page instead.
    }

    public void a(int paddingStart, int paddingEnd) {
        // AndroidX tabs keep their own padding.
    }

    /** A tab. */
    public static class f {
        final androidx.appcompat.app.ActionBar.Tab tab;

        f(androidx.appcompat.app.ActionBar.Tab tab) {
            this.tab = tab;
            tab.setTag(this);
        }

        public int a() {
            return tab.getPosition();
        }

        public f a(CharSequence text) {
            tab.setText(text);
            return this;
        }

        public f a(final g listener) {
            tab.setTabListener(new TabListener() {
                @Override
                public void onTabSelected(Tab t, FragmentTransaction ft) {
                    listener.a(f.this, ft);
                }

                @Override
                public void onTabUnselected(Tab t, FragmentTransaction ft) {
                    listener.b(f.this, ft);
                }

                @Override
                public void onTabReselected(Tab t, FragmentTransaction ft) {
                    listener.c(f.this, ft);
                }
            });
            return this;
        }

        public f a(ColorStateList colors) {
            return this;
        }
    }

    /** Tab listener: a selected, b unselected, c reselected. */
    public interface g {
        void a(f tab, FragmentTransaction ft);

        void b(f tab, FragmentTransaction ft);

        void c(f tab, FragmentTransaction ft);
    }

    private CharSequence coloured(CharSequence title) {
        if (titleColor == null || title == null) {
            return title;
        }
        SpannableString text = new SpannableString(title);
        text.setSpan(new ForegroundColorSpan(titleColor), 0, text.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return text;
    }

    // AndroidX's ActionBar, handed on.
    @Override public void setCustomView(View view) { bar.setCustomView(view); }
    @Override public void setCustomView(View view, LayoutParams layoutParams) { bar.setCustomView(view, layoutParams); }
    @Override public void setCustomView(int resId) { bar.setCustomView(resId); }
    @Override public void setIcon(int resId) { bar.setIcon(resId); }
    @Override public void setIcon(Drawable icon) { bar.setIcon(icon); }
    @Override public void setLogo(int resId) { bar.setLogo(resId); }
    @Override public void setLogo(Drawable logo) { bar.setLogo(logo); }
    @Override public void setListNavigationCallbacks(SpinnerAdapter adapter, OnNavigationListener callback) { bar.setListNavigationCallbacks(adapter, callback); }
    @Override public void setSelectedNavigationItem(int position) { bar.setSelectedNavigationItem(position); }
    @Override public int getSelectedNavigationIndex() { return bar.getSelectedNavigationIndex(); }
    @Override public int getNavigationItemCount() { return bar.getNavigationItemCount(); }
    @Override public void setTitle(CharSequence title) { bar.setTitle(coloured(title)); }
    @Override public void setTitle(int resId) { setTitle(bar.getThemedContext().getText(resId)); }
    @Override public void setSubtitle(CharSequence subtitle) { bar.setSubtitle(subtitle); }
    @Override public void setSubtitle(int resId) { bar.setSubtitle(resId); }
    @Override public void setDisplayOptions(int options) { bar.setDisplayOptions(options); }
    @Override public void setDisplayOptions(int options, int mask) { bar.setDisplayOptions(options, mask); }
    @Override public void setDisplayUseLogoEnabled(boolean useLogo) { bar.setDisplayUseLogoEnabled(useLogo); }
    @Override public void setDisplayShowHomeEnabled(boolean showHome) { bar.setDisplayShowHomeEnabled(showHome); }
    @Override public void setDisplayHomeAsUpEnabled(boolean showHomeAsUp) { bar.setDisplayHomeAsUpEnabled(showHomeAsUp); }
    @Override public void setDisplayShowTitleEnabled(boolean showTitle) { bar.setDisplayShowTitleEnabled(showTitle); }
    @Override public void setDisplayShowCustomEnabled(boolean showCustom) { bar.setDisplayShowCustomEnabled(showCustom); }
    @Override public void setBackgroundDrawable(Drawable d) { bar.setBackgroundDrawable(d); }
    @Override public void setHomeAsUpIndicator(int resId) { bar.setHomeAsUpIndicator(resId); }
    @Override public void setHomeAsUpIndicator(Drawable indicator) { bar.setHomeAsUpIndicator(indicator); }
    @Override public View getCustomView() { return bar.getCustomView(); }
    @Override public CharSequence getTitle() { return bar.getTitle(); }
    @Override public CharSequence getSubtitle() { return bar.getSubtitle(); }
    @Override public int getNavigationMode() { return bar.getNavigationMode(); }
    @Override public void setNavigationMode(int mode) { bar.setNavigationMode(mode); }
    @Override public int getDisplayOptions() { return bar.getDisplayOptions(); }
    @Override public Tab newTab() { return bar.newTab(); }
    @Override public void addTab(Tab tab) { bar.addTab(tab); }
    @Override public void addTab(Tab tab, boolean setSelected) { bar.addTab(tab, setSelected); }
    @Override public void addTab(Tab tab, int position) { bar.addTab(tab, position); }
    @Override public void addTab(Tab tab, int position, boolean setSelected) { bar.addTab(tab, position, setSelected); }
    @Override public void removeTab(Tab tab) { bar.removeTab(tab); }
    @Override public void removeTabAt(int position) { bar.removeTabAt(position); }
    @Override public void removeAllTabs() { bar.removeAllTabs(); }
    @Override public void selectTab(Tab tab) { bar.selectTab(tab); }
    @Override public Tab getSelectedTab() { return bar.getSelectedTab(); }
    @Override public Tab getTabAt(int index) { return bar.getTabAt(index); }
    @Override public int getTabCount() { return bar.getTabCount(); }
    @Override public int getHeight() { return bar.getHeight(); }
    @Override public void show() { bar.show(); }
    @Override public void hide() { bar.hide(); }
    @Override public boolean isShowing() { return bar.isShowing(); }
    @Override public void addOnMenuVisibilityListener(OnMenuVisibilityListener listener) { bar.addOnMenuVisibilityListener(listener); }
    @Override public void removeOnMenuVisibilityListener(OnMenuVisibilityListener listener) { bar.removeOnMenuVisibilityListener(listener); }
    @Override public android.content.Context getThemedContext() { return bar.getThemedContext(); }
    @Override public void setElevation(float elevation) { bar.setElevation(elevation); }
    @Override public void setStackedBackgroundDrawable(Drawable d) { bar.setStackedBackgroundDrawable(d); }
    @Override public void setSplitBackgroundDrawable(Drawable d) { bar.setSplitBackgroundDrawable(d); }
    @Override public void setHomeButtonEnabled(boolean enabled) { bar.setHomeButtonEnabled(enabled); }
    @Override public boolean isTitleTruncated() { return bar.isTitleTruncated(); }
    @Override public void setHomeActionContentDescription(CharSequence description) { bar.setHomeActionContentDescription(description); }
    @Override public void setHomeActionContentDescription(int resId) { bar.setHomeActionContentDescription(resId); }
    @Override public void setHideOnContentScrollEnabled(boolean enabled) { bar.setHideOnContentScrollEnabled(enabled); }
    @Override public boolean isHideOnContentScrollEnabled() { return bar.isHideOnContentScrollEnabled(); }
    @Override public int getHideOffset() { return bar.getHideOffset(); }
    @Override public void setHideOffset(int offset) { bar.setHideOffset(offset); }
    @Override public float getElevation() { return bar.getElevation(); }
    @Override public void setDefaultDisplayHomeAsUpEnabled(boolean enabled) { bar.setDefaultDisplayHomeAsUpEnabled(enabled); }
    @Override public void setShowHideAnimationEnabled(boolean enabled) { bar.setShowHideAnimationEnabled(enabled); }
    @Override public void onConfigurationChanged(android.content.res.Configuration config) { bar.onConfigurationChanged(config); }
    @Override public void dispatchMenuVisibilityChanged(boolean visible) { bar.dispatchMenuVisibilityChanged(visible); }
    @Override public androidx.appcompat.view.ActionMode startActionMode(androidx.appcompat.view.ActionMode.Callback callback) { return bar.startActionMode(callback); }
    @Override public boolean openOptionsMenu() { return bar.openOptionsMenu(); }
    @Override public boolean closeOptionsMenu() { return bar.closeOptionsMenu(); }
    @Override public boolean invalidateOptionsMenu() { return bar.invalidateOptionsMenu(); }
    @Override public boolean onMenuKeyEvent(android.view.KeyEvent event) { return bar.onMenuKeyEvent(event); }
    @Override public boolean onKeyShortcut(int keyCode, android.view.KeyEvent event) { return bar.onKeyShortcut(keyCode, event); }
    @Override public boolean collapseActionView() { return bar.collapseActionView(); }
    @Override public void setWindowTitle(CharSequence title) { bar.setWindowTitle(title); }
}
