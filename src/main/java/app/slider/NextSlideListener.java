/*
 * Moves a SliderImageTask to its next image without changing any button's visibility.
 */
package app.slider;

import android.graphics.Bitmap;
import android.view.View;

public final class NextSlideListener implements View.OnClickListener {
    public final SliderImageTask owner;

    public NextSlideListener(final SliderImageTask task) {
        owner = task;
    }

    @Override
    public final void onClick(final View view) {
        // With 3 images, index 2 increments to 3 and is clamped back to 2, so a tap on the last
        // image shows it again.
        if (owner.index < owner.totalCount) {
            // stay on the last image
            if (++owner.index >= owner.totalCount - 1) {
                owner.index = owner.totalCount - 1;
            }
            final Bitmap bitmaps = owner.data.get(owner.position).carouselBitmaps.get(owner.index);
            owner.imageView.setImageBitmap(bitmaps);
        }
    }
}
