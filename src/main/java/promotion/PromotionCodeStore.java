package promotion;

import android.content.Context;
import android.content.SharedPreferences;

import com.meizu.store.application.MApplication;

/**
 * Keeps the promotion code (mkid) a detail link came with, until it expires, and the invitation
 * code.
 */
public final class PromotionCodeStore {
    private static final String PREFS = "promotion_code";
    private static final String KEY_MKID = "mkid";
    private static final String KEY_MKID_EXPIRY = "mkid_expiry";
    private static final String KEY_INVITATION_CODE = "invitation_code";

    private PromotionCodeStore() {
    }

    private static SharedPreferences prefs() {
        return MApplication.getApp().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * The time, in milliseconds, days from now.
     */
    public static long computeExpiry(int days) {
        return System.currentTimeMillis() + days * 24L * 60 * 60 * 1000;
    }

    public static void saveMkid(String mkid, long expiry) {
        prefs().edit().putString(KEY_MKID, mkid).putLong(KEY_MKID_EXPIRY, expiry).apply();
    }

    public static void saveInvitationCode(String invitationCode) {
        prefs().edit().putString(KEY_INVITATION_CODE, invitationCode).apply();
    }
}
