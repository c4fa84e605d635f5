/*
 * Sizes an image popup's layout to the notification's aspect ratio once the image view has been
 * measured. It then shows the footer and sets the cross icon, and unregisters itself. Portrait
 * keeps the measured width and derives the height; other orientations keep the measured height and
 * derive the width.
 */
package inapp;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public final class ImageSizePreDrawListener implements ViewTreeObserver.OnPreDrawListener
{
    public final ImageView imageView;
    public final ImageView crossImageView;
    public final InAppNotificationData notification;
    public final Context context;
    public final RelativeLayout layout;
    public final RelativeLayout footer;

    public ImageSizePreDrawListener(ImageView imageView, InAppNotificationData notification, Context context, RelativeLayout layout, RelativeLayout footer, ImageView crossImageView)
    {
        this.imageView = imageView;
        this.notification = notification;
        this.context = context;
        this.layout = layout;
        this.footer = footer;
        this.crossImageView = crossImageView;
    }

    @Override
    public boolean onPreDraw()
    {
        int width = imageView.getMeasuredWidth();
        int height = imageView.getMeasuredHeight();
        // Until the image has a measured width nothing changes and the listener stays registered.
        if (width != 0)
        {
            // Both notification dimensions must be non-zero, which also rules out division by zero
            // below. When either is 0 the layout keeps its size, but the footer and cross icon are
            // still set up.
            if (notification.width != 0 && notification.height != 0)
            {
                // Orientation 1 is Configuration.ORIENTATION_PORTRAIT.
                if (context.getResources().getConfiguration().orientation == 1)
                {
                    layout.getLayoutParams().width = width;
                    ViewGroup.LayoutParams layoutParams = layout.getLayoutParams();
                    // The multiply comes before the divide to keep precision: width 600, notification
                    // height 300 and width 400 give 450.
                    layoutParams.height = width * notification.height / notification.width;
                }
                else
                {
                    layout.getLayoutParams().height = height;
                    ViewGroup.LayoutParams layoutParams = layout.getLayoutParams();
                    // height 450, notification width 400 and height 300 give 600; integer division
                    // truncates.
                    layoutParams.width = height * notification.width / notification.height;
                }
            }
            layout.invalidate();
            footer.setVisibility(View.VISIBLE);

            // The cross drawable is looked up by name at run time; getIdentifier returns 0 when no
            // such resource exists, and the icon is then left unchanged.
            int resId = context.getResources().getIdentifier("cross_nv_new", "drawable", context.getPackageName());
            if (resId != 0)
                crossImageView.setImageResource(resId);

            imageView.getViewTreeObserver().removeOnPreDrawListener(this);
        }
        // True while the width is still 0 lets that frame draw; after sizing it returns false,
        // cancelling that one pass.
        return width == 0;
    }
}
