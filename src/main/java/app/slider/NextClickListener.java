/*
 * Moves the carousel of a CarouselImageTask to the next image and updates both arrow buttons.
 */
package app.slider;

import android.graphics.Bitmap;
import android.view.View;

public final class NextClickListener implements View.OnClickListener {
    public final CarouselImageTask owner;

    public NextClickListener(final CarouselImageTask task) {
        owner = task;
    }

    @Override
    public final void onClick(final View view) {
        // Example with 3 images: index 1 becomes 2, the last slot, so the next button is hidden,
        // the previous button is shown and image 2 is displayed. At the end, the clamp keeps a tap
        // on image 2.
        if (owner.index < owner.imageCount) {
            ++owner.index;
            // stay on the last image
            if (owner.index >= owner.imageCount - 1) {
                owner.index = owner.imageCount - 1;
            }
            if (owner.index == owner.imageCount - 1) {
                owner.nextButton.setVisibility(View.INVISIBLE);
            }
            owner.prevButton.setVisibility(View.VISIBLE);
            final Bitmap bitmaps = owner.dataList.get(owner.position).carouselThumbs.get(owner.index);
            owner.imageView.setImageBitmap(bitmaps);
        }
    }
}
