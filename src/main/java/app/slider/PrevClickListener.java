/*
 * Moves the carousel of a CarouselImageTask back one image; it shows the next button and hides the
 * previous button at the first image.
 */
package app.slider;

import android.graphics.Bitmap;
import android.view.View;

public final class PrevClickListener implements View.OnClickListener {
    public final CarouselImageTask owner;

    public PrevClickListener(final CarouselImageTask task) {
        owner = task;
    }

    @Override
    public final void onClick(final View view) {
        if (owner.index >= 0 && owner.index < owner.imageCount) {
            owner.nextButton.setVisibility(View.VISIBLE);
            // At index 0 the decrement gives -1, which is reset to 0, so image 0 is shown again.
            if (--owner.index == -1) {
                owner.index = 0;
            }
            if (owner.index == 0) {
                owner.prevButton.setVisibility(View.INVISIBLE);
            }
            final Bitmap bitmaps = owner.dataList.get(owner.position).carouselThumbs.get(owner.index);
            owner.imageView.setImageBitmap(bitmaps);
        }
    }
}
