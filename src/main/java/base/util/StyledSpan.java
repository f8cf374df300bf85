/*
 * Foreground-color span that ignores the superclass color and styles text through
 * TextPaintUtil.applySpanStyle, using its package-visible color, fontFamily and textStyle fields.
 */
package base.util;

import android.text.TextPaint;
import android.text.style.ForegroundColorSpan;

import androidx.annotation.NonNull;

/** 文字的Style设置:每部分的color，字体等等可以不一样，基于 Android Span能力构建**/
class StyledSpan extends ForegroundColorSpan {

    int color;
    String fontFamily;
    int textStyle;

    @Override
    public void updateDrawState(@NonNull TextPaint drawState) {
        // Only a color of -1 is skipped, so fields left at their defaults apply color 0; a null
        // fontFamily leaves the typeface unchanged.
        TextPaintUtil.applySpanStyle(drawState, color, fontFamily, textStyle);
    }

    protected StyledSpan() {
        // The 0 passed up is never drawn, because updateDrawState is overridden.
        super(0);
    }

}
