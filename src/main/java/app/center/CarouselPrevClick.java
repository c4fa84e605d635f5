/*
 * Steps a notification row's carousel back one slide and shows that slide's bitmap in the row's
 * rich image view. It moves the adapter's shared sliderIndex, which ButtonActionClick reads when
 * it picks the slide to launch.
 */
package app.center;

import android.graphics.Bitmap;
import android.view.View;

public final class CarouselPrevClick implements View.OnClickListener {
    public final NotificationCenterAdapter adapter;
    public final int position;
    public final NotificationCenterAdapter.RowViewHolder holder;

    public CarouselPrevClick(int position, NotificationCenterAdapter.RowViewHolder holder, NotificationCenterAdapter adapter) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        int currentSliderIndex = adapter.sliderIndex;
        // Acts only when the index lies in [0, sliderImageCount). Stepping back from 0 gives -1,
        // which is clamped to 0, so the first slide stays shown.
        if (currentSliderIndex >= 0 && currentSliderIndex < adapter.sliderImageCount) {
            int index = --adapter.sliderIndex;
            if (index == -1) {
                adapter.sliderIndex = 0;
            }
            Bitmap bitmap = adapter.items.get(position).carouselBitmaps.get(adapter.sliderIndex);
            holder.richImageView.setImageBitmap(bitmap);
        }
    }
}
