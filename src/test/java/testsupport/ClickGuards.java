package testsupport;

import java.lang.reflect.Field;

import app.cache.ClickGuard;

/**
 * The click guard keeps its last tap's time for the whole run, while each test's clock starts
 * again: tests that tap through it forget the earlier tests' taps first.
 */
public final class ClickGuards {

    private ClickGuards() {
    }

    public static void reset() throws ReflectiveOperationException {
        Field last = ClickGuard.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, -500);
    }
}
