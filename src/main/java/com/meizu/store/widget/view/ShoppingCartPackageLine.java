/*
 * Draws a thin divider with a small upward notch over the shopping cart item background.
 * initialize builds five fixed points, converted once from dp to pixels, together with the stroke
 * paint. onDraw fills the background, rebuilds the path from those points and strokes it.
 */
package com.meizu.store.widget.view;

import app.cache.DensityUtil;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.meizu.store.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 购物车中的礼包线条
 */

public class ShoppingCartPackageLine extends View{

    /**
     * Holds one point already converted to pixels, so onDraw never repeats the dp conversion.
     */
    private static class PathPoint{

        private int x;
        private int y;

        PathPoint(Context context, int xDp, int yDp){
            x = DensityUtil.dpToPx(xDp, context);
            y = DensityUtil.dpToPx(yDp, context);
        }

        int getX() {
            return x;
        }

        int getY() {
            return y;
        }
    }

    private Paint paint;

    private List<PathPoint> points;

    private Path path;

    private Context context;

    public ShoppingCartPackageLine(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        this.context = context;
        initialize();
    }

    private void initialize() {
        points = new ArrayList<>();
        // In dp the line runs flat at y 4 from x 66 to 90, rises to y 0 at x 94, drops back at 98,
        // then runs flat to 342, giving a 4 dp notch.
        points.add(new PathPoint(context, 66, 4));
        points.add(new PathPoint(context, 90, 4));
        points.add(new PathPoint(context, 94, 0));
        points.add(new PathPoint(context, 98, 4));
        points.add(new PathPoint(context, 342, 4));
        path = new Path();
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(getResources().getDimensionPixelSize(2131168235));
        paint.setColor(getResources().getColor(R.color.hint_special_text_color));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(getResources().getColor(R.color.shopping_cart_item_background));
        // The path is reset on each draw so segments from earlier passes are not drawn again.
        path.reset();
        for (int index = 0; index < points.size(); ++index) {
            if (0 >= index) {
                path.moveTo(points.get(index).getX(), points.get(index).getY());
            } else {
                path.lineTo(points.get(index).getX(), points.get(index).getY());
            }
        }
        canvas.drawPath(path, paint);
    }
}
