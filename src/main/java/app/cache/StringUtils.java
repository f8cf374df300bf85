package app.cache;

import android.text.TextUtils;

import com.meizu.store.application.MApplication;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class StringUtils {

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence s) {
        return !isEmpty(s);
    }

    public static boolean isNotBlank(CharSequence s) {
        return s != null && s.toString().trim().length() > 0;
    }

    public static boolean hasText(CharSequence s) {
        return isNotBlank(s);
    }

    public static boolean isNumeric(String s) {
        return !isEmpty(s) && TextUtils.isDigitsOnly(s);
    }

    public static String getString(int resId) {
        return MApplication.getApp().getString(resId);
    }

    /**
     * "12.50" -> "12.5", "12.00" -> "12"; text that is not a number is returned as it is.
     */
    public static String formatPrice(String price) {
        if (isEmpty(price)) {
            return "";
        }
        try {
            BigDecimal value = new BigDecimal(price.trim());
            if (value.signum() == 0) {
                return "0";
            }
            return value.stripTrailingZeros().toPlainString();
        } catch (NumberFormatException e) {
            return price;
        }
    }

    public static String formatAmount(String amount) {
        return formatPrice(amount);
    }

    /**
     * Drops a leading currency sign and spaces, so that the rest parses as a number.
     */
    public static String stripCurrency(String price) {
        if (price == null) {
            return "";
        }
        return price.replace("¥", "").replace("￥", "").trim();
    }

    public static String trimChar(String s, char c) {
        if (s == null) {
            return null;
        }
        int start = 0;
        int end = s.length();
        while (start < end && s.charAt(start) == c) {
            start++;
        }
        while (end > start && s.charAt(end - 1) == c) {
            end--;
        }
        return s.substring(start, end);
    }

    /**
     * The day of the given time, "yyyy-MM-dd".
     */
    public static String formatDate(long time) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(time));
    }

    /**
     * Metres: under 1 km as "850m", else kilometres with one decimal, "1.2km".
     */
    public static String formatDistance(double meters) {
        if (meters < 1000) {
            return (int) meters + "m";
        }
        return new BigDecimal(meters / 1000).setScale(1, BigDecimal.ROUND_HALF_UP).toPlainString() + "km";
    }

    /**
     * Hours (all of them, days included), minutes and seconds, two digits each.
     */
    public static String[] formatCountdown(long millis) {
        long seconds = Math.max(0, millis / 1000);
        return new String[]{twoDigits(seconds / 3600), twoDigits(seconds / 60 % 60), twoDigits(seconds % 60)};
    }

    /**
     * Hours, minutes and seconds, two digits each; when the time reaches a day, the days follow
     * as a fourth part and the hours are those left over.
     */
    public static String[] splitTime(long millis) {
        long seconds = Math.max(0, millis / 1000);
        long days = seconds / 86400;
        String h = twoDigits(seconds / 3600 % 24);
        String m = twoDigits(seconds / 60 % 60);
        String s = twoDigits(seconds % 60);
        if (days > 0) {
            return new String[]{h, m, s, String.valueOf(days)};
        }
        return new String[]{h, m, s};
    }

    private static String twoDigits(long v) {
        return v < 10 ? "0" + v : String.valueOf(v);
    }
}
