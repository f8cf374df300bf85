package com.meizu.store.newhome;

import mvp.BasePresenter;

/**
 * Home screen presenter contract; it adds nothing to BasePresenter.
 */
public interface NewHomePresenter extends BasePresenter {
}
