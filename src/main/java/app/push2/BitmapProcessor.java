package app.push2;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Fits a downloaded notification image to the screen width, keeping its aspect ratio; images no
 * wider than the screen are kept as they are.
 */
public final class BitmapProcessor {
    public final Context context;

    public BitmapProcessor(Context context) {
        this.context = context;
    }

    public Bitmap process(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        if (screenWidth <= 0 || bitmap.getWidth() <= screenWidth) {
            return bitmap;
        }
        int height = Math.max(1, bitmap.getHeight() * screenWidth / bitmap.getWidth());
        return Bitmap.createScaledBitmap(bitmap, screenWidth, height, true);
    }
}
