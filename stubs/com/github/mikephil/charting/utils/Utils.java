// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, served by no public registry): utils.Utils.
package com.github.mikephil.charting.utils;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;

public final class Utils {
    private Utils() {
    }

    public static float convertDpToPixel(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    /** Draws text at (x, y); anchor (0..1 each) places the text relative to that point, angle rotates it. */
    public static void drawXAxisValue(Canvas canvas, String text, float x, float y, Paint paint, MPPointF anchor, float angleDegrees) {
        Paint.Align savedAlign = paint.getTextAlign();
        paint.setTextAlign(Paint.Align.LEFT);
        float width = paint.measureText(text);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        float height = metrics.descent - metrics.ascent;
        float drawX = -width * anchor.x;
        float drawY = -height * anchor.y - metrics.ascent;
        canvas.save();
        canvas.translate(x, y);
        if (angleDegrees != 0f) canvas.rotate(angleDegrees);
        canvas.drawText(text, drawX, drawY, paint);
        canvas.restore();
        paint.setTextAlign(savedAlign);
    }
}
