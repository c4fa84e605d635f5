/*
 * Gives a call-to-action text view a pill-shaped background once it has a measured height. It
 * waits for a pre-draw pass where the height is non-zero, then sets the shared styler's
 * transparent flag from the type and fills a GradientDrawable from ctaBackgroundColor. It rounds
 * the drawable by half the height, installs it and removes itself.
 */
package inapp;

import android.graphics.drawable.GradientDrawable;
import android.view.ViewTreeObserver;
import android.widget.TextView;

public final class CornerRadiusPreDrawListener implements ViewTreeObserver.OnPreDrawListener
{
    public final CardLayoutBuilder styler;
    public final TextView textView;
    public final InAppNotificationData notification;
    public final int type;

    public CornerRadiusPreDrawListener(CardLayoutBuilder styler, TextView textView, InAppNotificationData notification, int type)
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
            // Types 4 and 8 clear the flag and 5 and 9 set it; other types keep the previous
            // value.
            if (type == 4 || type == 8)
            {
                styler.transparent = false;
            }
            else if (type == 5 || type == 9)
            {
                styler.transparent = true;
            }

            styler.applyBackground(colorString, colorString, gradientDrawable);

            // Integer half of the height rounds the ends fully: a 45-pixel-high view gets radius
            // 22.
            gradientDrawable.setCornerRadius(height/2);
            textView.setBackgroundDrawable(gradientDrawable);
            textView.getViewTreeObserver().removeOnPreDrawListener(this);
        }
        // False cancels every draw pass this listener sees, including the one that applied the
        // background.
        return false;
    }
}
