/*
 * Moves a SliderImageTask back one image without changing any button's visibility.
 */
package app.slider;

import android.graphics.Bitmap;
import android.view.View;

public final class PrevSlideListener implements View.OnClickListener {
    public final SliderImageTask owner;

    public PrevSlideListener(final SliderImageTask task) {
        owner = task;
    }

    @Override
    public final void onClick(final View view) {
        if (owner.index >= 0 && owner.index < owner.totalCount) {
            // At index 0 the decrement gives -1, which is reset to 0, so the first image is shown
            // again.
            if (--owner.index == -1) {
                owner.index = 0;
            }
            final Bitmap bitmaps = owner.data.get(owner.position).carouselBitmaps.get(owner.index);
            owner.imageView.setImageBitmap(bitmaps);
        }
    }
}
