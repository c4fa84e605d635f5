/*
 * Paints a call-to-action text view with a square-ish background after it is measured. On the
 * first pre-draw pass with a non-zero height, it sets the shared styler's transparent flag from
 * the type and fills a GradientDrawable from ctaBackgroundColor. It gives the drawable 4-pixel
 * corners, makes it the view's background and unregisters itself.
 */
package inapp;

import android.graphics.drawable.GradientDrawable;
import android.view.ViewTreeObserver;
import android.widget.TextView;

public final class InvertedButtonBackgroundPreDrawListener implements ViewTreeObserver.OnPreDrawListener
{
    public final CardLayoutBuilder styler;
    public final TextView textView;
    public final InAppNotificationData notification;
    public final int type;

    public InvertedButtonBackgroundPreDrawListener(CardLayoutBuilder styler, TextView textView, InAppNotificationData notification, int type)
    {
        this.styler = styler;
        this.textView = textView;
        this.notification = notification;
        this.type = type;
    }

    @Override
    public boolean onPreDraw()
    {
        int height = textView.getMeasuredHeight();
        if (height != 0)
        {
            GradientDrawable gradientDrawable = new GradientDrawable();
            String colorString = notification.ctaBackgroundColor;
            // 12 and 16 mean opaque and 13 and 17 transparent; other types leave the shared flag
            // untouched.
            if (type == 12 || type == 16)
            {
                styler.transparent = false;
            }
            else if (type == 13 || type == 17)
            {
                styler.transparent = true;
            }

            styler.applyBackground(colorString, colorString, gradientDrawable);

            gradientDrawable.setCornerRadius(4);
            textView.setBackgroundDrawable(gradientDrawable);
            textView.getViewTreeObserver().removeOnPreDrawListener(this);
        }
        // Every pass this listener handles is cancelled by returning false.
        return false;
    }
}
