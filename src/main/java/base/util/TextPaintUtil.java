package base.util;

import android.graphics.Typeface;
import android.text.TextPaint;

/** Paint util**/
public final class TextPaintUtil {

    /*
     *<br> setting text default style</br>
     *
     * @param paint
     * @param color -1   not set
     * @param fontFamily  null  not set
     * @param textStyle   -1  means Typeface.NORMAL
     */
    static void applySpanStyle(TextPaint paint, int color, String fontFamily, int textStyle) {
        applyPaintStyle(paint, color, fontFamily, textStyle);
    }


    private static void applyPaintStyle(TextPaint paint, int color, String fontFamily, int textStyle) {
        if (paint == null) {
            return;
        }

        // Underline is always cleared, even when no color or font is given.
        paint.setUnderlineText(false);

        // -1 means unset, so opaque white, whose int value is -1, can never be applied here.
        if (-1 != color) {
            paint.setColor(color);
        }

        if (fontFamily != null) {
            // textStyle is used only with a font family; without one it is ignored entirely.
            if (-1 == textStyle) {
                textStyle = Typeface.NORMAL;
            }
            paint.setTypeface(Typeface.create(fontFamily, textStyle));
        }
    }
}
