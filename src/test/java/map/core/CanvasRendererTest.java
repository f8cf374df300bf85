/*
 * Checks that CanvasRenderer draws each callback into the bitmap it was given, and that a canvas
 * translation made in one draw does not carry into the next.
 */
package map.core;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Native graphics mode lets getPixel read back what was actually drawn.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CanvasRendererTest {

    @Test
    public void drawableDrawsIntoTheBitmapAndItsMatrixChangeIsUndone() {
        Bitmap bitmap = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        CanvasRenderer renderer = new CanvasRenderer(Bitmap.Config.ARGB_8888);
        renderer.setBitmap(bitmap);
        Paint red = new Paint();
        red.setColor(Color.RED);
        Paint blue = new Paint();
        blue.setColor(Color.BLUE);
        renderer.draw(canvas -> {
            canvas.translate(10, 0);
            canvas.drawRect(0, 0, 5, 20, red);
        });
        renderer.draw(canvas -> canvas.drawRect(0, 0, 5, 20, blue));
        // The red rectangle was shifted 10 px, so it covers x 10 to 15; blue is drawn unshifted at
        // x 0 to 5. If the translation stayed, blue would also land at 10 to 15 and pixel (2, 5)
        // would not be blue.
        assertEquals(Color.BLUE, bitmap.getPixel(2, 5));
        assertEquals(Color.RED, bitmap.getPixel(12, 5));
    }
}
