package testsupport;

import java.lang.reflect.Field;
import java.util.Map;

import androidx.core.content.FileProvider;

/**
 * FileProvider keeps the folders it first resolved for the whole run, while each test has folders
 * of its own: tests that share a file through it forget the earlier tests' folders first.
 */
public final class FileProviders {

    private FileProviders() {
    }

    public static void reset() throws ReflectiveOperationException {
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }
}
