/*
 * Checks the price, size and countdown formatting helpers. Prices drop trailing zeros; null gives
 * an empty string, and text that is not a number comes back unchanged. Amounts are rounded to
 * cents, and a duration in milliseconds is split into two-digit parts.
 */
package app.cache;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.math.BigDecimal;

public class PriceFormatTest {

    @Test
    public void pricesLoseTrailingZerosAndKeepTextThatIsNoNumber() {
        assertEquals("12.5", StringUtils.formatPrice("12.50"));
        assertEquals("12", StringUtils.formatPrice("12.00"));
        assertEquals("0", StringUtils.formatPrice("0.00"));
        assertEquals("", StringUtils.formatPrice(null));
        assertEquals("free", StringUtils.formatPrice("free"));
        assertEquals("99.9", StringUtils.stripCurrency("¥99.9"));
    }

    @Test
    public void amountsAreRoundedToCents() {
        // 12.345 rounds to 12.35 at two decimals.
        assertEquals("12.35", PriceFormatter.format(12.345));
        // 1250 cents are 12.50, and the trailing zero is dropped.
        assertEquals("12.5", PriceFormatter.formatCents(1250));
        assertEquals("3", PriceFormatter.format(new BigDecimal("3.000")));
        // 1536 × 1024 bytes are 1.5 × 1024 × 1024 bytes, so 1.5MB.
        assertEquals("1.5MB", PriceFormatter.formatSize(1536 * 1024));
    }

    @Test
    public void countdownsSplitIntoHoursMinutesSecondsAndDays() {
        // 3723 s are 1 h 2 min 3 s; with no whole day there is no fourth entry.
        assertArrayEquals(new String[]{"01", "02", "03"}, StringUtils.splitTime((3600 + 120 + 3) * 1000L));
        // 2 days and 1 hour: splitTime keeps the hour within the day and adds the day count as a
        // fourth entry, while formatCountdown folds the days into hours, 2 × 24 + 1 = 49.
        assertArrayEquals(new String[]{"01", "00", "00", "2"}, StringUtils.splitTime((2 * 86400 + 3600) * 1000L));
        assertArrayEquals(new String[]{"49", "00", "00"}, StringUtils.formatCountdown((2 * 86400 + 3600) * 1000L));
    }
}
