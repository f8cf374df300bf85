package com.meizu.store.home.page;

import com.meizu.store.home.HomeContract;
import com.meizu.store.home.page.controller.PageController;

/**
 * The first page: the home floors, which the home presenter loads for the whole screen.
 */
public class HomePageController extends PageController {
    private final HomeContract.HomePresenter presenter;

    public HomePageController(HomePageFragment fragment, HomeContract.HomePresenter presenter) {
        super(fragment);
        this.presenter = presenter;
    }

    @Override
    public void requestData(boolean isUserAction, boolean isCacheOnly) {
        presenter.loadData(isUserAction, !isCacheOnly);
    }
}
