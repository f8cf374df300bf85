/*
 * Draws a vertical A–Z index. The 26 letters sit in equal slices of the view's height. While a
 * finger is down, its y position is mapped to a letter; the listener and the optional preview
 * TextView are told only when the letter changes. selectedIndex, -1 when nothing is selected,
 * tells onDraw which letter to highlight, and lifting or cancelling the touch clears it.
 */
package com.meizu.store.screen.nearshop.citylist;

import app.cache.DensityUtil;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.meizu.store.R;

public class SideBar extends View {

    private TextView textView;
    private OnTouchingLetterChangedListener listener;
    public static String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
    private int selectedIndex = -1;
    private Paint paint = new Paint();

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        final float y = event.getY();
        final int oldSelectedIndex = selectedIndex;
        final OnTouchingLetterChangedListener listener = this.listener;
        // Maps the touch height to a slice. With height 520, y 130 gives 130/520*26 = 6.5, cast to
        // 6, which is "G". The cast truncates toward zero, so a y just above the top (-10 gives
        // -0.5) still maps to "A".
        final int touchedIndex = (int) (y / getHeight() * LETTERS.length);
        switch (action) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Lifting the finger or a cancelled gesture clears the background and the
                // selection and hides the letter preview.
                setBackground(new ColorDrawable(0));
                this.selectedIndex = -1;
                invalidate();
                if (textView != null) {
                    textView.setVisibility(INVISIBLE);
                }
                break;
            default:
                // Every event other than up or cancel, down and move included, shows the pressed
                // background.
                setBackgroundResource(R.drawable.thinkwellvert_bar_background);
                // Out-of-range indexes and repeats of the current letter are ignored, so dragging
                // within one slice notifies only once.
                if (oldSelectedIndex != touchedIndex && touchedIndex >= 0 && touchedIndex < LETTERS.length) {
                    if (listener != null) {
                        listener.onLetterChanged(LETTERS[touchedIndex]);
                    }
                    if (textView != null) {
                        textView.setText(LETTERS[touchedIndex]);
                        textView.setVisibility(VISIBLE);
                    }
                    selectedIndex = touchedIndex;
                    invalidate();
                }
                break;
        }
        // The view consumes every event, so it keeps receiving the rest of the gesture.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();
        int width = getWidth();
        // Uses integer division. With height 520 each slice is 20 pixels, and letter i's baseline
        // is at 20*(i+1), so each letter sits at the bottom of its slice. Any remainder pixels are
        // left empty at the bottom.
        int singleHeight = height / LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            // The paint is reset after each letter, so its style is set again on every pass. Only
            // the selected letter is drawn black with fake bold.
            paint.setColor(Color.rgb(0X99, 0X99, 0X99));
            paint.setTypeface(Typeface.DEFAULT_BOLD);
            paint.setAntiAlias(true);
            paint.setTextSize(DensityUtil.dipToPx(14, getContext()));
            if (i == selectedIndex) {
                paint.setColor(Color.parseColor("#000000"));
                paint.setFakeBoldText(true);
            }
            // x坐标等于中间-字符串宽度的一半.
            float xPos = width / 2 - paint.measureText(LETTERS[i]) / 2;
            float yPos = singleHeight * i + singleHeight;
            canvas.drawText(LETTERS[i], xPos, yPos, paint);
            paint.reset();//重置画笔
        }
    }

    public interface OnTouchingLetterChangedListener {

        void onLetterChanged(String s);
    }

    public void setOnTouchingLetterChangedListener(
            OnTouchingLetterChangedListener onTouchingLetterChangedListener) {
        this.listener = onTouchingLetterChangedListener;
    }

    public void setTextView(TextView textView) {
        this.textView = textView;
    }
}
