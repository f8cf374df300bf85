/*
 * Draws a dimmed overlay with a clear square viewfinder, corner brackets on its edges, and an
 * optional gradient scan line moving down inside it. The constructor reads sizes, colours and
 * flags from XML attributes and places the frame using the display size. Each onDraw rebuilds the
 * finder rectangle and paints, in order, the mask, the corners and the scan line. Drawing the scan
 * line posts a delayed message to ScanHandler, which invalidates the view, so each frame schedules
 * the next one. The setters change state and call resetScan to drop the pending frame and redraw.
 */
package com.meizu.store.screen.qrcode.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Shader;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import com.meizu.store.R;
import com.meizu.store.screen.qrcode.util.DpUtils;

import java.lang.ref.WeakReference;

public class QRCoverView extends View {
	private Context context;

	private final Paint maskPaint = new Paint();
	private final Paint cornerPaint = new Paint();
	private final Paint scanPaint = new Paint();
	/**
	 * When false, no scan line is drawn, but frames are still scheduled every scanDelay ms.
	 */
	private boolean animated = true;

	private float frameWidth;
	private float frameHeight;
	private float frameTop;
	private float frameLeft;

	private float cornerLength;
	private float cornerWidth;

	/**
	 * Absolute y of the scan band's lower edge in view pixels; it moves 10 px per frame.
	 */
	private float scanOffset = 0.f;
	private int gradientColor;
	private int gradientHeight = 20;
	/**
	 * Milliseconds between frames, so the line moves 10 px every 40 ms by default.
	 */
	private int scanDelay = 40;

	private boolean cornerOutside = false;

	/**
	 * Stays null until the first onDraw, and a new object replaces it on every draw.
	 */
	private RectF finderRect;
	private ScanHandler scanHandler;

	/**
	 * Holds the view only weakly, so a queued frame message does not keep a detached view alive; a
	 * message whose what is -1 triggers a redraw.
	 */
	private static class ScanHandler extends Handler {
		WeakReference<QRCoverView> viewRef;

		public ScanHandler(QRCoverView coverView) {
			viewRef = new WeakReference<QRCoverView>(coverView);
		}

		@Override
		public void handleMessage(Message msg) {
			if (-1 == msg.what) {
				QRCoverView coverView = viewRef.get();
				if (coverView != null) {
					coverView.invalidate();
				}
			}
		}
	}

	public QRCoverView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		readAttributes(context, attrs);
		scanHandler = new ScanHandler(this);
	}

	private void readAttributes(Context context, AttributeSet attrs) {
		DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
		TypedArray attributes = context.obtainStyledAttributes(attrs,
				R.styleable.QRCoverView);
		try {
			frameWidth = attributes.getDimension(R.styleable.QRCoverView_qr_size, DpUtils.dp2px(context, 180.0F));
			// Centres on the display width, not the view width: 1080 px wide with a 540 px frame
			// gives left = 270.
			frameLeft = (displayMetrics.widthPixels - frameWidth) / 2;
			// Height reads the same qr_size attribute as width, so the frame from XML is always
			// square.
			frameHeight = attributes.getDimension(R.styleable.QRCoverView_qr_size, DpUtils.dp2px(context, 180.0F));
			// Puts one third of the leftover height above the frame: 1920 px tall with a 540 px
			// frame gives top = 460.
			frameTop = (displayMetrics.heightPixels - frameHeight) / 3;

			cornerLength = attributes.getDimension(R.styleable.QRCoverView_qr_cornerLength, DpUtils.dp2px(context, 16.0F));
			cornerWidth = attributes.getDimension(R.styleable.QRCoverView_qr_cornerWidth, DpUtils.dp2px(context, 3.0F));
			cornerOutside = attributes.getBoolean(R.styleable.QRCoverView_qr_cornerOutside, false);

			maskPaint.setColor(attributes.getColor(R.styleable.QRCoverView_qr_maskColor,
					ContextCompat.getColor(context, R.color.cover_bg)));
			cornerPaint.setColor(attributes.getColor(R.styleable.QRCoverView_qr_cornerColor,
					ContextCompat.getColor(context, R.color.colorPrimaryDark)));
			gradientColor = attributes.getColor(R.styleable.QRCoverView_qr_gradientColor,
					ContextCompat.getColor(context, android.R.color.white));
			animated = attributes.getBoolean(R.styleable.QRCoverView_qr_isAnimated, true);
		} finally {
			attributes.recycle();
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// A zero width or height falls back to a 180dp square at the same top-left.
		if (frameWidth != 0 && frameHeight != 0) {
			// prefer to use layout size
			finderRect = new RectF(frameLeft, frameTop,
					frameLeft + frameWidth, frameTop + frameHeight);
		} else {
			// set the default size
			finderRect = new RectF(frameLeft, frameTop,
					frameLeft + DpUtils.dp2px(context, 180.0F), frameTop + DpUtils.dp2px(context, 180.0F));
		}
		// The scan line must come last because it replaces the canvas clip with the frame, which
		// would hide anything drawn after it outside the frame.
		drawMask(canvas, finderRect);
		drawCorners(canvas, finderRect);
		drawScanLine(canvas, finderRect);
	}

	private void drawScanLine(Canvas canvas, RectF frame) {
		if (animated) {
			Path path = new Path();
			scanPaint.setAntiAlias(true);
			scanPaint.setColor(Color.TRANSPARENT);
			scanPaint.setAlpha(255);
			// The offset advances before drawing. On the first frame it is 10, which is usually
			// above frame.top, so the check below snaps it to the top (say 460), and the next
			// frame draws at 470.
			scanOffset += 10.0;

			path.reset();
			canvas.clipPath(path);
			path.addRect(frame, Path.Direction.CW);
			// REPLACE sets the clip to the frame alone, so the full-width band below shows only
			// inside the viewfinder.
			canvas.clipPath(path, Region.Op.REPLACE);

			// The band runs from transparent at scanOffset - gradientHeight to gradientColor at
			// scanOffset, making a soft trailing edge.
			LinearGradient gradient = new LinearGradient(0, scanOffset - gradientHeight, 0, scanOffset,
					new int[]{Color.TRANSPARENT, gradientColor}, null, Shader.TileMode.CLAMP);
			scanPaint.setShader(gradient);
			canvas.drawRect(0, scanOffset - gradientHeight, getWidth(), scanOffset, scanPaint);

			// Once the line reaches the bottom, or sits at or above the top, it restarts at
			// frame.top.
			if (scanOffset >= frame.bottom || scanOffset <= frame.top)
				scanOffset = frame.top;
		} else {
			scanOffset = 0;
		}

		// schedule the next frame of the scan animation
		scanHandler.sendEmptyMessageDelayed(-1, scanDelay);
	}

	/**
	 * Four strips that do not overlap cover everything outside the frame: a full-height left
	 * strip, the top strip to its right, the right strip below that, and the bottom strip between
	 * the frame's sides.
	 */
	private void drawMask(Canvas canvas, RectF frame) {
		// Draw the exterior (i.e. outside the framing rect) darkened
		canvas.drawRect(0, 0, frame.left, getHeight(), maskPaint);
		canvas.drawRect(frame.left, 0, getWidth(), frame.top, maskPaint);
		canvas.drawRect(frame.right, frame.top, getWidth(), getHeight(), maskPaint);
		canvas.drawRect(frame.left, frame.bottom, frame.right, getHeight(), maskPaint);
	}

	private void drawCorners(Canvas canvas, RectF frame) {
		// In outside mode, each arm lies in a band cornerWidth thick outside the frame and is
		// cornerLength long from the outer corner. For example, with length 16 and width 3, the
		// top-left vertical arm spans top-3 to top+13. In inside mode, the arms lie within the
		// frame, and the second arm of each corner starts past the first arm's thickness so the
		// two do not overlap.
		if (cornerOutside) {
			// left-top corner
			canvas.drawRect(frame.left - cornerWidth, frame.top - cornerWidth,
					frame.left, frame.top + cornerLength - cornerWidth,
					cornerPaint);
			canvas.drawRect(frame.left, frame.top - cornerWidth,
					frame.left + cornerLength - cornerWidth, frame.top,
					cornerPaint);

			// right-top corner
			canvas.drawRect(frame.right - cornerLength + cornerWidth, frame.top - cornerWidth,
					frame.right + cornerWidth, frame.top,
					cornerPaint);
			canvas.drawRect(frame.right, frame.top,
					frame.right + cornerWidth, frame.top + cornerLength - cornerWidth,
					cornerPaint);

			// right-bottom corner
			canvas.drawRect(frame.right, frame.bottom - cornerLength + cornerWidth,
					frame.right + cornerWidth, frame.bottom + cornerWidth,
					cornerPaint);
			canvas.drawRect(frame.right - cornerLength + cornerWidth, frame.bottom,
					frame.right, frame.bottom + cornerWidth,
					cornerPaint);

			// left-bottom corner
			canvas.drawRect(frame.left - cornerWidth, frame.bottom - cornerLength + cornerWidth,
					frame.left, frame.bottom + cornerWidth,
					cornerPaint);
			canvas.drawRect(frame.left, frame.bottom,
					frame.left + cornerLength - cornerWidth, frame.bottom + cornerWidth,
					cornerPaint);
		} else {
			// left-top corner longer vertical line
			canvas.drawRect(frame.left, frame.top,
					frame.left + cornerWidth, frame.top + cornerLength,
					cornerPaint);
			// left-top corner shorter horizontal line
			canvas.drawRect(frame.left + cornerWidth, frame.top,
					frame.left + cornerLength, frame.top + cornerWidth,
					cornerPaint);

			// right-top corner
			// right-top corner horizontal line
			canvas.drawRect(frame.right - cornerLength, frame.top,
					frame.right, frame.top + cornerWidth,
					cornerPaint);
			// right-top corner vertical line
			canvas.drawRect(frame.right - cornerWidth, frame.top + cornerWidth,
					frame.right, frame.top + cornerLength,
					cornerPaint);

			// right-bottom corner
			// right-bottom corner vertical line
			canvas.drawRect(frame.right - cornerWidth, frame.bottom - cornerLength,
					frame.right, frame.bottom,
					cornerPaint);
			// right-bottom corner horizontal line
			canvas.drawRect(frame.right - cornerLength, frame.bottom - cornerWidth,
					frame.right - cornerWidth, frame.bottom,
					cornerPaint);

			// left-bottom corner
			// left-bottom corner vertical line
			canvas.drawRect(frame.left, frame.bottom - cornerLength,
					frame.left + cornerWidth, frame.bottom,
					cornerPaint);
			// left-bottom corner horizontal line
			canvas.drawRect(frame.left + cornerWidth, frame.bottom - cornerWidth,
					frame.left + cornerLength, frame.bottom,
					cornerPaint);
		}
	}

	/**
	 * The argument is a colour resource id that is resolved here, not a colour value.
	 */
	public QRCoverView setMaskColor(int maskColor) {
		maskPaint.setColor(getResources().getColor(maskColor));
		resetScan();
		return this;
	}

	/**
	 * Width and height are in dp, converted to pixels, then placed with the same centring rule as
	 * the XML attributes.
	 */
	public QRCoverView setFrameSize(int width, int height) {
		this.frameHeight = DpUtils.dp2px(context, height);
		this.frameWidth = DpUtils.dp2px(context, width);

		frameLeft = (getResources().getDisplayMetrics().widthPixels - frameWidth) / 2;
		frameTop = (getResources().getDisplayMetrics().heightPixels - frameHeight) / 3;

		resetScan();
		return this;
	}

	public QRCoverView setCornerOutside(boolean cornerOutside) {
		this.cornerOutside = cornerOutside;
		resetScan();
		return this;
	}

	/**
	 * Returns null before the first draw. After that it returns the rectangle from the latest
	 * draw.
	 */
	public RectF getViewFinderRect(){
		return finderRect;
	}

	/**
	 * Applies on the next scheduled frame, without calling resetScan.
	 */
	public QRCoverView setAnimated(boolean animated) {
		this.animated = animated;
		return this;
	}

	/**
	 * Removing the queued frame first keeps a single chain of redraws; otherwise the pending
	 * message and the new onDraw would each schedule further frames.
	 */
	private void resetScan() {
		if (scanHandler.hasMessages(-1))
			scanHandler.removeMessages(-1);
		invalidate();
	}
}
