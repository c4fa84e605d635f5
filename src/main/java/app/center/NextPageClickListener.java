/*
 * Moves the adapter's sliderIndex one image forward through the item's carouselBitmaps and shows
 * that bitmap, clamping at the last image; unlike the button slider, it changes no navigation
 * buttons.
 */
package app.center;

import android.graphics.Bitmap;
import android.view.View;

public final class NextPageClickListener implements View.OnClickListener{

    public final int index;
    public final NotificationCenterAdapter.RowViewHolder viewHolder;
    public final NotificationCenterAdapter adapter;

    public NextPageClickListener(int index, NotificationCenterAdapter.RowViewHolder holder, NotificationCenterAdapter notificationCenterAdapter){
        this.adapter = notificationCenterAdapter;
        this.index = index;
        this.viewHolder = holder;
    }


    @Override
    public final void onClick(View v) {

        // With sliderImageCount 4, index 3 still passes this check, becomes 4 and is clamped back
        // to 3, so the last image is simply redrawn.
        if(  adapter.sliderIndex <  adapter.sliderImageCount){
            adapter.sliderIndex++;

            if(  adapter.sliderIndex >=  adapter.sliderImageCount-1){
                adapter.sliderIndex = adapter.sliderImageCount-1;
            }

            Bitmap bmp = adapter.items.get(index).carouselBitmaps.get(adapter.sliderIndex);
            viewHolder.richImageView.setImageBitmap(bmp);
        }
    }
}
