/*
 * Receives a loaded bitmap for a row. A non-null bitmap is run through BitmapProcessor for
 * display, while the unprocessed bitmap is kept on the item as iconBitmap. A null result hides
 * both the rich image view and its layout, so the row shows no empty image area.
 */
package app.center;

import android.graphics.Bitmap;
import android.view.View;

import app.callback.BitmapCallback;
import app.push2.BitmapProcessor;

public final class ImageSetListener implements BitmapCallback{
    public final NotificationCenterAdapter.RowViewHolder viewHolder;
    public final NotificationCenterAdapter adapter;

    public ImageSetListener(NotificationCenterAdapter adapter,
                     NotificationCenterAdapter.RowViewHolder holder){
        this.adapter = adapter;
        this.viewHolder = holder;
    }

    @Override
    public final void onBitmapLoaded(Bitmap bitmap) {
        if (bitmap != null) {
            viewHolder.richImageView.setImageBitmap(new BitmapProcessor(adapter.context).process(bitmap));
            viewHolder.item.iconBitmap = bitmap;
        } else {
            viewHolder.richImageView.setVisibility(View.GONE);
            viewHolder.richLayout.setVisibility(View.GONE);
        }
    }
}
