package com.meizu.store.util;

/**
 * Keys of values the push receiver keeps in the app's preferences.
 */
public class PreferenceKey {
    public static final String PUSH_ID = "push_id";
}
