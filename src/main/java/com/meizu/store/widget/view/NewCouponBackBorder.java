/*
 * Draws a coupon-style background: a white fill, a stroked outline with a circular notch halfway
 * down each side edge, grey fills inside the notches, and a dashed line joining the notches. All
 * coordinates are fixed dp values for a 320 dp by 122 dp shape and do not follow the view's
 * measured size. The constructors create the path and paint once. Each onDraw resets the path and
 * reconfigures the paint before drawing.
 */
package com.meizu.store.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.meizu.store.R;
import app.cache.DensityUtil;

/**
 * 新版优惠券背景
 */
public class NewCouponBackBorder extends View {
    /**
     * Reused on every draw; onDraw resets it first, so segments do not pile up across redraws.
     */
    private Path path;
    /**
     * Its colour and width from initPaint are overwritten in onDraw before any use.
     */
    private Paint paint;
    /**
     * Kept only for the dp-to-pixel conversions in onDraw.
     */
    private Context context;

    public NewCouponBackBorder(Context context) {
        super(context, null);
        this.context = context;
        initPaint();
    }

    public NewCouponBackBorder(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        this.context = context;
        initPaint();
    }

    public NewCouponBackBorder(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initPaint();
    }

    /**
     * Every constructor calls this, so path and paint exist before the first onDraw.
     */
    private void initPaint() {
        path = new Path();
        paint = new Paint();
        paint.setAntiAlias(true);//抗锯齿
        paint.setStrokeWidth(3);
        paint.setColor(getResources().getColor(R.color.default_bg_color));
    }

    /**
     * Both overrides only delegate, so the view's size comes from its layout params while the
     * drawing keeps its fixed dp geometry.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Paints the whole canvas opaque white before the outline and notches are drawn over it.
        canvas.drawColor(getResources().getColor(R.color.white));

        paint.setColor(getResources().getColor(R.color.new_coupon_eage));
        paint.setStrokeWidth(2);
        paint.setStyle(Paint.Style.STROKE);

        path.reset();
        path.moveTo(0, 0);
        // Left edge runs from the top-left corner down to 82 dp, where the left notch begins.
        path.lineTo(DensityUtil.dpToPx(0,context), DensityUtil.dpToPx(82,context));

        // A 16 dp square centred on (0, 90 dp): an 8 dp radius notch whose left half lies outside
        // the view.
        RectF rect1 = new RectF(DensityUtil.dpToPx(-8,context), DensityUtil.dpToPx(82,context), DensityUtil.dpToPx(8,context), DensityUtil.dpToPx(98,context));

        //画左侧一笔带过的初始化
        Paint circlePaint = new Paint();
        circlePaint.setColor(getResources().getColor(R.color.grey_f4));
        circlePaint.setStrokeJoin(Paint.Join.ROUND); // 圆弧
        circlePaint.setStrokeCap(Paint.Cap.ROUND); // 圆形线头
        // Starts at -90° and sweeps 180° with the centre included, which fills the right
        // half-disk, the only half inside the view.
        canvas.drawArc(rect1, -90, 180, true, circlePaint);
        path.addArc(rect1, 0, 90);
        // A 360° sweep traces the whole circle outline.
        path.addArc(rect1, 270, 360);

        // Starts a new contour below the notch, so no line is drawn across the notch opening.
        path.moveTo(DensityUtil.dpToPx(0,context), DensityUtil.dpToPx(98,context));
        path.lineTo(DensityUtil.dpToPx(0,context), DensityUtil.dpToPx(122,context));
        // Bottom edge at 122 dp across a fixed 320 dp width.
        path.lineTo(DensityUtil.dpToPx(320,context), DensityUtil.dpToPx(122,context));
        path.lineTo(DensityUtil.dpToPx(320,context), DensityUtil.dpToPx(98,context));

        // Mirrors rect1, centred on (320 dp, 90 dp) on the right edge.
        RectF rect2 = new RectF(DensityUtil.dpToPx(312,context), DensityUtil.dpToPx(82,context), DensityUtil.dpToPx(328,context), DensityUtil.dpToPx(98,context));
        canvas.drawArc(rect2, 0, 360, true, circlePaint);
        path.addArc(rect2, 0, 360);

        // Finishes with the upper right edge and the top edge, ending back at the origin without
        // closing the path.
        path.moveTo(DensityUtil.dpToPx(320,context), DensityUtil.dpToPx(82,context));
        path.lineTo(DensityUtil.dpToPx(320,context), DensityUtil.dpToPx(0,context));
        path.lineTo(DensityUtil.dpToPx(0,context), DensityUtil.dpToPx(0,context));

        // Strokes every contour at once, 2 px wide.
        canvas.drawPath(path, paint);

        // 画虚线
        Paint paint1 = new Paint();
        paint1.setColor(getResources().getColor(R.color.new_coupon_eage));
        paint1.setStyle(Paint.Style.STROKE);
        paint1.setStrokeWidth(2);
        Path path2 = new Path();
        // Runs at the notch centre height (90 dp) from the left notch's rim (8 dp) to the right
        // notch's rim (312 dp).
        path2.moveTo(DensityUtil.dpToPx(8,context), DensityUtil.dpToPx(90,context));
        path2.lineTo(DensityUtil.dpToPx(312,context), DensityUtil.dpToPx(90,context));
        //指定创建一个点线曲线效果的路径效果
        PathEffect effects = new DashPathEffect(new float[]{10, 10}, 0);
        paint1.setPathEffect(effects);
        canvas.drawPath(path2, paint1);
    }
}
