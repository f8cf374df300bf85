package com.meizu.store.util;

import agreement.AgreementChecker;

/**
 * Whether the app is set up to open pages: only once the user has agreed to its policies.
 */
public class ConfigUtil {

    public static boolean isReady() {
        return AgreementChecker.isAgreed();
    }
}
