// Stand-in for CircleProgressView (com.github.jakob-grabner:Circle-Progress-View, not served by any public registry):
// a ring whose bar sweeps value/maxValue of the circle in the bar colour, animated to each new value.
package at.grabner.circleprogress;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorInt;

public class CircleProgressView extends View {
    private static final long DEFAULT_ANIMATION_MILLIS = 900;

    private final Paint rimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private float maxValue = 100f;
    private float value;
    private ValueAnimator animator;

    public CircleProgressView(Context context) {
        this(context, null);
    }

    /**
     * The attributes go only to View, so cpv_ attributes set in a layout, such as the maximum or
     * bar colour, are ignored here, while the library's view reads them.
     */
    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float width = 10f * getResources().getDisplayMetrics().density;
        for (Paint paint : new Paint[]{rimPaint, barPaint}) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(width);
        }
        rimPaint.setColor(Color.LTGRAY);
        barPaint.setColor(Color.BLUE);
        barPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    /** The first colour is the bar's (the library blends several along the bar; this draws one). */
    public void setBarColor(@ColorInt int... barColors) {
        if (barColors.length > 0) barPaint.setColor(barColors[0]);
        invalidate();
    }

    public void setMaxValue(float maxValue) {
        this.maxValue = maxValue;
        invalidate();
    }

    public void setValueAnimated(float value) {
        setValueAnimated(value, DEFAULT_ANIMATION_MILLIS);
    }

    public void setValueAnimated(float value, long animationDuration) {
        if (animator != null) animator.cancel();
        animator = ValueAnimator.ofFloat(this.value, value);
        animator.setDuration(animationDuration);
        animator.addUpdateListener(a -> {
            this.value = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = barPaint.getStrokeWidth() / 2;
        bounds.set(getPaddingLeft() + inset, getPaddingTop() + inset,
                getWidth() - getPaddingRight() - inset, getHeight() - getPaddingBottom() - inset);
        canvas.drawOval(bounds, rimPaint);
        float fraction = maxValue > 0 ? Math.max(0f, Math.min(1f, value / maxValue)) : 0f;
        canvas.drawArc(bounds, -90f, 360f * fraction, false, barPaint);
    }
}
