/*
 * Home screen presenter type, adding nothing to BasePresenter.
 */
package com.meizu.store.newhome;

import app.base.BasePresenter;

public interface NewHomePresenter extends BasePresenter {
}
