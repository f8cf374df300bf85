// Stands in for the maker's fork of the support library's AppCompatActivity: AndroidX's activity,
// with its action bar seen through the fork's ActionBar and its options menu through the fork's
// MenuBuilder, whose items are the fork's MenuItemImpl.
package flyme.support.v7.app;

import android.view.Menu;
import android.view.Window;

import androidx.core.internal.view.SupportMenu;

import flyme.support.v7.view.menu.MenuBuilder;

public class AppCompatActivity extends androidx.appcompat.app.AppCompatActivity {
    private ActionBar actionBar;

    @Override
    public ActionBar getSupportActionBar() {
        androidx.appcompat.app.ActionBar bar = super.getSupportActionBar();
        if (bar == null) {
            actionBar = null;
        } else if (actionBar == null || actionBar.bar != bar) {
            actionBar = new ActionBar(bar);
        }
        return actionBar;
    }

    @Override
    public boolean onCreatePanelMenu(int featureId, Menu menu) {
        if (featureId == Window.FEATURE_OPTIONS_PANEL && menu instanceof SupportMenu) {
            menu = new MenuBuilder(this, (SupportMenu) menu);
        }
        return super.onCreatePanelMenu(featureId, menu);
    }
}
