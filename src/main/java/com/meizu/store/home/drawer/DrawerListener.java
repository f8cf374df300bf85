package com.meizu.store.home.drawer;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

/**
 * Gives the drawer menu its presenter and brings the signed-in user up to date when the drawer
 * opens.
 */
public class DrawerListener extends DrawerLayout.SimpleDrawerListener {
    private final DrawerPresenterImpl presenter;

    public DrawerListener(DrawerMenuLayout menuLayout) {
        presenter = new DrawerPresenterImpl(menuLayout);
        menuLayout.setPresenter(presenter);
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        presenter.showUser();
    }
}
