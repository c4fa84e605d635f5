/*
 * Same behaviour as LayoutBackgroundUpdater: a delivered bitmap becomes the layout's background
 * drawable. A null bitmap sets a white background colour on the layout instead.
 */
package app.center;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.widget.LinearLayout;

import app.callback.BitmapCallback;

public final class LayoutBackgroundUpdaterAlt implements BitmapCallback {
    public final LinearLayout layout;

    public LayoutBackgroundUpdaterAlt(LinearLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void onBitmapLoaded(Bitmap bitmap) {
        if (bitmap != null) {
            BitmapDrawable drawable = new BitmapDrawable(bitmap);
            layout.setBackgroundDrawable(drawable);
        } else {
            layout.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }
    }
}
