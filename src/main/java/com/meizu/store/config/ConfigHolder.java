package com.meizu.store.config;

import app.store.FontScale;

/**
 * Display settings pages read: the font scale, and whether pictures are left out (no setting
 * turns that on, so they are always shown).
 */
public class ConfigHolder {

    private static final ConfigHolder INSTANCE = new ConfigHolder();

    public static ConfigHolder getInstance() {
        return INSTANCE;
    }

    public static boolean isNoImageMode() {
        return false;
    }

    public float getScale() {
        return FontScale.getInstance().getFontScale();
    }
}
