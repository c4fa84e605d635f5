/*
 * Moves the adapter's shared buttonSliderIndex one slot back and shows that slot's thumbnail. The
 * next button is always made visible, and the previous button is hidden once slot 0 is reached.
 * The index never goes below 0.
 */
package app.center;

import android.graphics.Bitmap;
import android.view.View;

public final class PrevImageClickListener implements View.OnClickListener{

    public final int index;
    public final NotificationCenterAdapter.RowViewHolder viewHolder;
    public final NotificationCenterAdapter adapter;

    public PrevImageClickListener(int index, NotificationCenterAdapter.RowViewHolder holder, NotificationCenterAdapter notificationCenterAdapter){
        this.adapter = notificationCenterAdapter;
        this.viewHolder = holder;
        this.index = index;
    }

    @Override
    public final void onClick(View v) {
        if(  adapter. buttonSliderIndex >= 0 &&adapter. buttonSliderIndex <  adapter.buttonSliderCount){
            viewHolder.buttonNext.setVisibility(View.VISIBLE);
            // From 1 the index drops to 0 and the previous button is hidden; from 0 it drops to
            // -1, is reset to 0, and the first thumbnail is shown again.
            adapter. buttonSliderIndex--;

            if(  adapter. buttonSliderIndex == -1){
                adapter.buttonSliderIndex = 0;
            }

            if(  adapter.buttonSliderIndex == 0){
                viewHolder.buttonPrev.setVisibility(View.INVISIBLE);
            }

            Bitmap bmp = adapter.items.get(index).carouselThumbs.get(adapter.buttonSliderIndex);
            viewHolder.richImageView.setImageBitmap(bmp);
        }
    }
}
