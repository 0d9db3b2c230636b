package com.gardavio.k7coupons.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * ViewFlow的圆点指示器：每页一个空心圆，当前页画实心圆。
 * The number of dots is the flow's mSideBuffer, and the current dot is the page position taken
 * modulo that number, so endless banners wrap round.
 */
public class CircleFlowIndicator extends View implements FlowIndicator {

	private float radius;
	private Paint mPaintStroke = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Paint mPaintFill = new Paint(Paint.ANTI_ALIAS_FLAG);
	private ViewFlow viewFlow;
	private int currentScroll = 0;
	private int currentPosition = 0;

	public CircleFlowIndicator(Context context) {
		super(context);
		init();
	}

	public CircleFlowIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		radius = 4 * getResources().getDisplayMetrics().density;
		mPaintStroke.setStyle(Paint.Style.STROKE);
		mPaintStroke.setColor(0xFFFFFFFF);
		mPaintFill.setStyle(Paint.Style.FILL);
		mPaintFill.setColor(0xFFFFFFFF);
	}

	public void setFillColor(int color) {
		mPaintFill.setColor(color);
		invalidate();
	}

	public void setStrokeColor(int color) {
		mPaintStroke.setColor(color);
		invalidate();
	}

	@Override
	public void setViewFlow(ViewFlow view) {
		viewFlow = view;
		invalidate();
	}

	@Override
	public void onScrolled(int h, int v, int oldh, int oldv) {
		currentScroll = h;
		invalidate();
	}

	@Override
	public void onSwitched(View view, int position) {
		currentPosition = position;
		currentScroll = position * viewFlow.getWidth();
		invalidate();
	}

	private int getCount() {
		return viewFlow == null ? 0 : viewFlow.getmSideBuffer();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int count = getCount();
		if (count <= 0) {
			return;
		}
		float spacing = 4 * radius;
		float left = (getWidth() - count * spacing) / 2 + spacing / 2;
		float cy = getHeight() / 2f;
		for (int i = 0; i < count; i++) {
			canvas.drawCircle(left + i * spacing, cy, radius, mPaintStroke);
		}
		int page = currentPosition;
		int width = viewFlow.getWidth();
		if (width > 0) {
			page = (currentScroll + width / 2) / width;
		}
		canvas.drawCircle(left + (page % count) * spacing, cy, radius, mPaintFill);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int desiredWidth = (int) (getCount() * 4 * radius) + getPaddingLeft() + getPaddingRight();
		int desiredHeight = (int) (2 * radius) + getPaddingTop() + getPaddingBottom() + 2;
		setMeasuredDimension(resolveSize(desiredWidth, widthMeasureSpec),
				resolveSize(desiredHeight, heightMeasureSpec));
	}
}
