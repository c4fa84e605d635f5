/*
 * Waits for one text view to be measured, then gives a title view a 4-pixel-cornered background.
 * The background is coloured from ctaBackgroundColor through the shared styler, with types 12 and
 * 16 setting the transparent flag and 13 and 17 clearing it. It unregisters from titleView's
 * observer afterwards.
 */
package inapp;

import android.graphics.drawable.GradientDrawable;
import android.view.ViewTreeObserver;
import android.widget.TextView;

public final class TextStylePreDrawListener implements ViewTreeObserver.OnPreDrawListener
{
    public final CardLayoutBuilder styler;
    public final TextView textView;
    public final TextView titleView;
    public final InAppNotificationData notification;
    public final int type;

    public TextStylePreDrawListener(CardLayoutBuilder styler, TextView textView, InAppNotificationData notification, int type, TextView titleView)
    {
        this.styler = styler;
        this.textView = textView;
        this.notification = notification;
        this.type = type;
        this.titleView = titleView;
    }

    @Override
    public boolean onPreDraw()
    {
        int height = textView.getMeasuredHeight();
        if (height != 0)
        {
            GradientDrawable gradientDrawable = new GradientDrawable();
            String colorString = notification.ctaBackgroundColor;
            if (type == 12 || type == 16)
            {
                styler.transparent = true;
            }
            else if (type == 13 || type == 17)
            {
                styler.transparent = false;
            }

            styler.applyBackground(colorString, colorString, gradientDrawable);

            gradientDrawable.setCornerRadius(4);
            // The measured view only gates the work; the drawable is installed on titleView and
            // its size plays no part in the radius.
            titleView.setBackgroundDrawable(gradientDrawable);
            titleView.getViewTreeObserver().removeOnPreDrawListener(this);
        }
        // False cancels the draw pass on every call.
        return false;
    }
}
