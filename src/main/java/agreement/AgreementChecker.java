package agreement;

import app.cache.CacheStore;

/**
 * Whether the user went through the privacy dialog and agreed; kept in CacheStore and read once.
 */
public class AgreementChecker {

    private static final String KEY = "privacy_agreement_agreed";
    private static Boolean agreed;

    public static boolean isAgreed() {
        if (agreed == null) {
            agreed = CacheStore.getBoolean(KEY, false);
        }
        return agreed;
    }

    public static void markAgreed() {
        agreed = true;
        CacheStore.putBoolean(KEY, true);
    }

    /**
     * Stores "not agreed".
     */
    public static void resetAgreement() {
        CacheStore.putBoolean(KEY, false);
    }

    /**
     * Forgets the value read, so the next isAgreed reads the store again.
     */
    public static void clearAgreement() {
        agreed = null;
    }

    public static void reset() {
        resetAgreement();
        clearAgreement();
    }
}
