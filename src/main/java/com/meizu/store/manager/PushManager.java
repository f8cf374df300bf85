package com.meizu.store.manager;

/**
 * Push helper held by the push receiver.
 */
public class PushManager {
}
