/*
 * Draws a two-layer rounded bar: a full-width track, then a filled bar whose width is the stored
 * progress fraction of the view's width; setProgress stores the clamped value and asks for a
 * redraw.
 */
package com.meizu.store.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * A thin rounded bar showing how far the member is towards the next level (0 to 1).
 */
public class MemberLevelProgressBar extends View {

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private float progress;

    public MemberLevelProgressBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        trackPaint.setColor(Color.parseColor("#33000000"));
        barPaint.setColor(Color.parseColor("#FFE0A030"));
    }

    /**
     * Values outside 0..1 are clamped.
     */
    public void setProgress(float progress) {
        // Clamps into 0..1, e.g. 1.4 becomes 1 and -0.2 becomes 0, so the bar never draws past
        // either end.
        this.progress = Math.max(0f, Math.min(1f, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Half the height as corner radius gives fully round ends, e.g. 5 px for a 10 px tall bar.
        float radius = getHeight() / 2f;
        rect.set(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(rect, radius, radius, trackPaint);
        // Reuses the same rect with only its right edge moved, e.g. width 200 and progress 0.5
        // gives a bar 100 px long.
        rect.right = getWidth() * progress;
        canvas.drawRoundRect(rect, radius, radius, barPaint);
    }
}
