package com.meizu.store.screen.detail.view;

/**
 * A row that tells the narrowest width its content needs, so rows can be lined up.
 */
public interface MinWidthProvider {
    int getMinWidth();
}
