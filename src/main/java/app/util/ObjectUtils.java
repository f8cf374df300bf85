package app.util;

/**
 * Static helper; the argument is never read, so null is accepted.
 */
public class ObjectUtils {

    // Intentionally does nothing with the argument
    public static void consume(Object obj) {

    }
}
