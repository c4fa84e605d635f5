/*
 * Moves the adapter's shared buttonSliderIndex one slot forward and shows that slot's thumbnail
 * from the item's carouselThumbs. The index is clamped to the last slot, the next button is hidden
 * on reaching it, and the previous button is always shown. ActionButtonListener reads the same
 * index.
 */
package app.center;

import android.graphics.Bitmap;
import android.view.View;

public final class NextImageClickListener implements View.OnClickListener{

    public final int index;
    public final NotificationCenterAdapter.RowViewHolder viewHolder;
    public final NotificationCenterAdapter adapter;

    public NextImageClickListener(int index, NotificationCenterAdapter.RowViewHolder holder, NotificationCenterAdapter notificationCenterAdapter){
        this.adapter = notificationCenterAdapter;
        this.viewHolder = holder;
        this.index = index;
    }

    @Override
    public final void onClick(View v) {
        if(adapter.buttonSliderIndex <adapter. buttonSliderCount){
            adapter.buttonSliderIndex++;

            // With buttonSliderCount 3, going from index 1 to 2 reaches count-1 and hides the next
            // button; any step past 2 is clamped back to 2.
            if(   adapter. buttonSliderIndex >=  adapter.buttonSliderCount-1){
                adapter.buttonSliderIndex = adapter.buttonSliderCount-1;
            }

            if(  adapter. buttonSliderIndex == adapter. buttonSliderCount-1){
                viewHolder.buttonNext.setVisibility(View.INVISIBLE);
            }

            viewHolder.buttonPrev.setVisibility(View.VISIBLE);
            // carouselThumbs must hold at least buttonSliderCount entries, or this lookup throws.
            Bitmap bmp = adapter.items.get(index).carouselThumbs.get(adapter.buttonSliderIndex);
            viewHolder.richImageView.setImageBitmap(bmp);
        }
    }
}
