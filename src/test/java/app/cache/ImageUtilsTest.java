/*
 * Checks that getImageSize gives null for a file whose content does not decode as an image.
 */
package app.cache;

import static org.junit.Assert.assertNull;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * A file that is no picture has no size.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageUtilsTest {

    /**
     * TemporaryFolder gives each test a fresh folder and deletes it afterwards.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void aFileThatIsNoPictureHasNoSize() throws Exception {
        File notes = folder.newFile("notes.jpg");
        // The .jpg name with plain text inside shows that the size comes from decoding the
        // content, not from the file extension.
        Files.write(notes.toPath(), "这不是图片".getBytes(StandardCharsets.UTF_8));
        assertNull(ImageUtils.INSTANCE.getImageSize(notes));
    }
}
