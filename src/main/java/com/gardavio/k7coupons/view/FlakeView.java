package com.gardavio.k7coupons.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 飘落效果：彩色小圆片从上往下飘落，落出底部后回到顶部。
 * resume starts or continues the fall, pause freezes it.
 */
public class FlakeView extends View {

	private static final int FLAKE_COUNT = 40;
	private static final int[] COLORS = { 0xFFFB8C00, 0xFFE53935, 0xFFFFD54F, 0xFF43A047,
			0xFFFFFFFF };

	private List<Flake> flakes = new ArrayList<Flake>();
	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Random random = new Random();
	private boolean running = false;
	private long lastTime;
	private float density;

	public FlakeView(Context context) {
		super(context);
		density = getResources().getDisplayMetrics().density;
	}

	public FlakeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		density = getResources().getDisplayMetrics().density;
	}

	private class Flake {
		float x;
		float y;
		float radius;
		float speed;
		int color;

		/** Places the flake at a random x above the top (or anywhere when start is true). */
		void reset(boolean start) {
			radius = (3 + random.nextFloat() * 5) * density;
			x = random.nextFloat() * getWidth();
			y = start ? random.nextFloat() * getHeight() - getHeight() : -radius;
			speed = (80 + random.nextFloat() * 160) * density;
			color = COLORS[random.nextInt(COLORS.length)];
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		flakes.clear();
		for (int i = 0; i < FLAKE_COUNT; i++) {
			Flake flake = new Flake();
			flake.reset(true);
			flakes.add(flake);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		long now = System.currentTimeMillis();
		float seconds = running ? (now - lastTime) / 1000f : 0;
		lastTime = now;
		for (Flake flake : flakes) {
			flake.y += flake.speed * seconds;
			if (flake.y - flake.radius > getHeight()) {
				flake.reset(false);
			}
			paint.setColor(flake.color);
			canvas.drawCircle(flake.x, flake.y, flake.radius, paint);
		}
		if (running) {
			invalidate();
		}
	}

	public void resume() {
		running = true;
		lastTime = System.currentTimeMillis();
		invalidate();
	}

	public void pause() {
		running = false;
	}
}
