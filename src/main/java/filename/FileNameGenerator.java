package filename;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Names for downloaded files: the given stem, or "download", followed by the time.
 */
public class FileNameGenerator {

    private static final FileNameGenerator INSTANCE = new FileNameGenerator();

    public static FileNameGenerator getInstance() {
        return INSTANCE;
    }

    public String generate(String stem) {
        String time = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        return (stem == null || stem.isEmpty() ? "download" : stem) + "_" + time;
    }
}
