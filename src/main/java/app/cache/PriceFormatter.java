package app.cache;

import java.math.BigDecimal;
import java.util.Locale;

/**
 * Amounts in yuan as shown: at most two decimals, no trailing zeros ("12.5", "12").
 */
public class PriceFormatter {

    public static String format(Number amount) {
        if (amount == null) {
            return "0";
        }
        return format(amount.toString());
    }

    /**
     * Text that is not a number is returned as it is; null gives "0".
     */
    public static String format(String amount) {
        if (amount == null || amount.trim().isEmpty()) {
            return "0";
        }
        try {
            BigDecimal value = new BigDecimal(amount.trim()).setScale(2, BigDecimal.ROUND_HALF_UP);
            return value.signum() == 0 ? "0" : value.stripTrailingZeros().toPlainString();
        } catch (NumberFormatException e) {
            return amount;
        }
    }

    public static String formatDecimal(Number amount) {
        return format(amount);
    }

    public static String formatFloat(float amount) {
        return format(amount);
    }

    public static String formatPrice(Number amount) {
        return format(amount);
    }

    public static String formatCents(long cents) {
        return format(BigDecimal.valueOf(cents, 2));
    }

    /**
     * A byte count as "512B", "12.3KB", "4.5MB" or "1.2GB".
     */
    public static String formatSize(long bytes) {
        if (bytes < 1024) {
            return bytes + "B";
        }
        String[] units = {"KB", "MB", "GB"};
        double value = bytes;
        int unit = -1;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.1f%s", value, units[unit]);
    }

    /**
     * A size already in megabytes, with two decimals: 15.0 gives "15.00".
     */
    public static String formatSize(float megabytes) {
        return String.format(Locale.US, "%.2f", megabytes);
    }
}
