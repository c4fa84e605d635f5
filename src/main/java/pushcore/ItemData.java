package pushcore;

import android.content.Context;
import android.graphics.Bitmap;

import app.slider.BitmapFetchTask;

import com.welmetix.welmetix.push.NVPushWorkManager;

/**
 * Receives the carousel push's downloaded icon and puts it into slot 0 of the carousel's icon
 * images.
 */
public final class ItemData implements BitmapFetchTask.ImageCallback {
    public final NVPushWorkManager worker;
    public final Context context;
    public final Bitmap[] images;

    public ItemData(NVPushWorkManager worker, Context context, Bitmap[] images) {
        this.worker = worker;
        this.context = context;
        this.images = images;
    }

    @Override
    public void onImageLoaded(Bitmap bitmap) {
        images[0] = bitmap != null ? bitmap : worker.appIconBitmap;
    }
}
