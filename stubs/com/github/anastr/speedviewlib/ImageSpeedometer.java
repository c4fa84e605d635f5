// Stand-in for SpeedView's ImageSpeedometer (com.github.anastr:speedviewlib, not served by any public registry):
// a half-dial gauge from 0 to 100 whose needle points at the speed set.
package com.github.anastr.speedviewlib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws a gray arc and a red line for the needle, where the library's ImageSpeedometer draws
 * images, and the range stays fixed at 0..100, where the library lets callers change the minimum
 * and maximum speeds.
 */
public class ImageSpeedometer extends View {
    private static final float MIN_SPEED = 0f;
    private static final float MAX_SPEED = 100f;

    private final Paint dialPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint needlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private float speed = MIN_SPEED;

    public ImageSpeedometer(Context context) {
        this(context, null);
    }

    public ImageSpeedometer(Context context, AttributeSet attrs) {
        super(context, attrs);
        float width = 4f * getResources().getDisplayMetrics().density;
        dialPaint.setStyle(Paint.Style.STROKE);
        dialPaint.setStrokeWidth(width);
        dialPaint.setColor(Color.GRAY);
        needlePaint.setStrokeWidth(width);
        needlePaint.setColor(Color.RED);
    }

    /** Moves the needle to the speed at once, kept within 0..100. */
    public void setSpeedAt(float speed) {
        this.speed = Math.max(MIN_SPEED, Math.min(MAX_SPEED, speed));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = Math.min(getWidth() / 2f, getHeight()) - dialPaint.getStrokeWidth();
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f + radius / 2f;
        bounds.set(cx - radius, cy - radius, cx + radius, cy + radius);
        canvas.drawArc(bounds, 180f, 180f, false, dialPaint);
        double angle = Math.toRadians(180.0 + 180.0 * (speed - MIN_SPEED) / (MAX_SPEED - MIN_SPEED));
        canvas.drawLine(cx, cy, cx + (float) (Math.cos(angle) * radius), cy + (float) (Math.sin(angle) * radius), needlePaint);
    }
}
