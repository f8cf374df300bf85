/*
 * Draws an indeterminate progress ring: a full, faint background circle with a rotating foreground
 * arc on top. An ObjectAnimator drives the startAngle and sweepAngle properties through their
 * setters, and each setter invalidates the view so onDraw redraws the arc. The animator starts
 * when the view becomes visible. It is cancelled and dropped when the view is hidden through
 * setVisibility or a hiding change is reported by the visibility callbacks. Size and colors come
 * from the LoadingView and MZTheme styled attributes, and the theme color is the default for both
 * paints.
 */
package com.meizu.open.pay.base.ui;

import android.animation.Animator;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.meizu.common.R;

@SuppressLint("NewApi")
public class LoadingView extends View {

    private Paint basePaint = null;
    private Paint foregroundPaint = null;
    private Paint backgroundPaint = null;
    private Context context = null;
    private Animator animator = null;

    private float startAngle;
    private float sweepAngle;
    private float radius;
    private float centerX;
    private float centerY;
    private int barColor;
    private int barBackgroundColor;
    private int themeColor;
    private float ringWidth;
    /**
     * Length of one animation cycle in milliseconds; the animator repeats it indefinitely.
     */
    private final long duration = 1760;
    private RectF arcBounds = null;
    /**
     * Always 0 here, and with integer division ringGap / 2 is also 0, so it adds nothing to the
     * geometry.
     */
    private int ringGap = 0;

    private static final int STATE_RUN_ANIMATION = 1;

    /**
     * Only STATE_RUN_ANIMATION draws the ring and reacts to the visibility callbacks. Any other
     * value from the mcLoadingState attribute leaves the view blank until setVisibility(VISIBLE)
     * switches it back.
     */
    private int loadingState = STATE_RUN_ANIMATION;

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        this.context = context;
        basePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        basePaint.setAntiAlias(true);
        basePaint.setColor(Color.WHITE);
        basePaint.setAntiAlias(true);
        basePaint.setTextAlign(Paint.Align.CENTER);
        basePaint.setTextSize(36);
        TypedArray themeTa = this.context.obtainStyledAttributes(R.styleable.MZTheme);
        // Falls back to green when the theme defines no mzThemeColor; both ring colors default to
        // this value below.
        themeColor = themeTa.getInt(R.styleable.MZTheme_mzThemeColor, Color.GREEN);
        themeTa.recycle();

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LoadingView,
                defStyle, 0);
        radius = a.getDimension(R.styleable.LoadingView_mcLoadingRadius, 30f);
        ringWidth = a.getDimension(R.styleable.LoadingView_mcRingWidth, 4.5f);
        barBackgroundColor = a.getColor(R.styleable.LoadingView_mcLBackground, themeColor);
        barColor = a.getColor(R.styleable.LoadingView_mcLForeground, themeColor);
        loadingState = a.getInt(R.styleable.LoadingView_mcLoadingState, STATE_RUN_ANIMATION);
        a.recycle();

        foregroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        foregroundPaint.setAntiAlias(true);
        foregroundPaint.setColor(barColor);
        foregroundPaint.setStyle(Paint.Style.STROKE);
        // Round caps apply only to the moving arc; the background is drawn as a closed circle.
        foregroundPaint.setStrokeCap(Paint.Cap.ROUND);

        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setColor(barBackgroundColor);
        backgroundPaint.setStyle(Paint.Style.STROKE);

        foregroundPaint.setStrokeWidth(ringWidth - ringGap);
        backgroundPaint.setStrokeWidth(ringWidth - ringGap);
        initArcBounds();
    }

    private void initArcBounds() {
        // Places the centre radius plus ringWidth from the origin, so the stroke, which straddles
        // the bounds, stays inside. With the default radius 30, ringWidth 4.5 and a getX() of 0,
        // the centre is 34.5 and the bounds run from 2.25 to 66.75, so the 4.5-wide stroke spans 0
        // to 69.
        centerX = getX() + radius + ringGap * 2 + ringWidth;
        centerY = getY() + radius + ringGap * 2 + ringWidth;
        if (arcBounds == null) {
            arcBounds = new RectF();
        }
        arcBounds.left = centerX - radius - ringGap / 2 - ringWidth / 2;
        arcBounds.top = centerY - radius - ringGap / 2 - ringWidth / 2;
        arcBounds.right = centerX + radius + ringGap / 2 + ringWidth / 2;
        arcBounds.bottom = centerY + radius + ringGap / 2 + ringWidth / 2;
    }

    /**
     * The translation by half the view size minus radius and ringWidth moves the circle built in
     * initArcBounds to the view's centre. For a 71-pixel view that is 35 - 34.5 = 0.5, which puts
     * the centre at 35.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        // Draw the arcs
        canvas.translate(getWidth() / 2 - radius - ringWidth, getHeight() / 2 - radius - ringWidth);
        // When both colors match, the background alpha drops to 26 of 255, about 10 percent, so
        // the foreground arc stays visible against it. The alpha stays on the paint for later
        // draws.
        if (barBackgroundColor == barColor) {
            backgroundPaint.setAlpha(26);
        }
        if (loadingState == STATE_RUN_ANIMATION) {
            drawRing(canvas);
        } else {
            super.onDraw(canvas);
        }
    }

    private void drawRing(final Canvas canvas) {
        final RectF arcBounds = this.arcBounds;
        // Background is always a full circle
        canvas.drawArc(arcBounds, -90.0f, 360.0f, false, backgroundPaint);
        // A negative sweepAngle draws counter-clockwise from startAngle, so the arc trails behind
        // its leading end.
        canvas.drawArc(arcBounds, startAngle, sweepAngle, false, foregroundPaint);
    }

    private void startAnimation() {
        // Prevents a second animator from stacking up when visibility callbacks fire repeatedly.
        if (animator != null && animator.isRunning()) {
            return;
        }
        // Forces the running state, so this also revives a view whose attribute chose another
        // state.
        loadingState = STATE_RUN_ANIMATION;
        animator = createAnimator();
        animator.start();
    }

    private Animator createAnimator() {

        // startAngle advances 720 degrees per cycle: from -90 to 330 at the halfway point and to
        // 630 at the end. That covers 420 degrees in the first half and 300 in the second. The
        // value 630 equals -90 modulo 360, so the repeats join smoothly. At 880 ms sweepAngle
        // reaches -120, so the arc then spans from 330 back to 210 degrees.
        final Keyframe kf0 = Keyframe.ofFloat(0f, -90);
        final Keyframe kf1 = Keyframe.ofFloat(0.5f, 330);
        final Keyframe kf2 = Keyframe.ofFloat(1f, 630);
        PropertyValuesHolder rotationAngle = PropertyValuesHolder
                .ofKeyframe("startAngle", kf0, kf1, kf2);

        PropertyValuesHolder sweepAngle = PropertyValuesHolder.ofFloat(
                "sweepAngle", 0, -120, 0);

        // ObjectAnimator finds setStartAngle and setSweepAngle by the property names given above,
        // so renaming those setters breaks the animation.
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(this,
                rotationAngle, sweepAngle);
        animator.setDuration(duration);
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(ObjectAnimator.INFINITE);

        return animator;
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // INVISIBLE and GONE both stop the animator and release it.
        if (visibility == VISIBLE) {
            startAnimation();
        } else if (visibility == INVISIBLE || visibility == GONE) {
            if (animator != null) {
                animator.cancel();
                animator = null;
            }
        }
    }

    /**
     * Stops the animation while this view is hidden and restarts it once it is shown again.
     */
    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // A view in any other state neither starts nor stops the animator here.
        if (STATE_RUN_ANIMATION != loadingState) {
            return;
        }

        if (visibility != VISIBLE) {
            if (animator != null) {
                animator.cancel();
                animator = null;
            }
            return;
        }
        // isShown also requires every ancestor to be visible and the view to be attached, so a
        // change in one parent does not start animation inside a tree that is still hidden.
        if (isShown()) {
            startAnimation();
        }
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (STATE_RUN_ANIMATION != loadingState) {
            return;
        }
        // Handles the whole window being hidden or shown, which onVisibilityChanged does not
        // cover.
        if (visibility != VISIBLE) {
            if (animator != null) {
                animator.cancel();
                animator = null;
            }

            return;
        }
        if (isShown()) {
            startAnimation();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Requests the ring diameter plus a 1-pixel margin on each side. With the defaults that is
        // (30 + 4.5 + 1) * 2 = 71, plus padding, which resolveSizeAndState then fits to the
        // parent's constraints.
        int w = (int) ((radius + ringWidth + 1) * 2);
        int h = w;
        w += getPaddingLeft() + getPaddingRight();
        h += getPaddingTop() + getPaddingBottom();
        int widthSize = resolveSizeAndState(w, widthMeasureSpec, 0);
        int heightSize = resolveSizeAndState(h, heightMeasureSpec, 0);

        setMeasuredDimension(widthSize, heightSize);
    }

    public void setBarColor(int color) {
        // Skips the redraw when the color is unchanged; postInvalidate allows this to be called
        // from a non-UI thread.
        if (foregroundPaint != null && foregroundPaint.getColor() != color) {
            foregroundPaint.setColor(color);
            barColor = color;
            postInvalidate();
        }
    }

    public void setBarBackgroundColor(int color) {
        if (backgroundPaint != null && backgroundPaint.getColor() != color) {
            backgroundPaint.setColor(color);
            barBackgroundColor = color;
            postInvalidate();
        }
    }

    public float getSweepAngle() {
        return sweepAngle;
    }

    public void setSweepAngle(float sweepAngle) {
        this.sweepAngle = sweepAngle;
        // The animator calls this on every frame, so each change in value triggers a redraw.
        invalidate();
    }

    public float getStartAngle() {
        return startAngle;
    }

    public void setStartAngle(float startAngle) {
        this.startAngle = startAngle;
        invalidate();
    }
}
