/*
 * Rounds a text view's background into a pill once layout gives it a height. Until the measured
 * height is non-zero it does nothing and stays registered. After that it builds a GradientDrawable
 * coloured from ctaBackgroundColor by the shared CardLayoutBuilder, installs it on the view and
 * unregisters itself.
 */
package inapp;

import android.graphics.drawable.GradientDrawable;
import android.view.ViewTreeObserver;
import android.widget.TextView;

public final class HalfHeightCornerPreDrawListener implements ViewTreeObserver.OnPreDrawListener
{
    public final CardLayoutBuilder styler;
    public final TextView textView;
    public final InAppNotificationData notification;
    public final int type;

    public HalfHeightCornerPreDrawListener(CardLayoutBuilder styler, TextView textView, InAppNotificationData notification, int type)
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
            // Types 4 and 8 make the background opaque and 5 and 9 transparent on the shared
            // styler; any other type reuses whatever flag is already set.
            if (type == 4 || type == 8)
            {
                styler.transparent = false;
            }
            else if (type == 5 || type == 9)
            {
                styler.transparent = true;
            }

            styler.applyBackground(colorString, colorString, gradientDrawable);

            // A 50-pixel height gives radius 25; odd heights lose half a pixel to integer
            // division.
            gradientDrawable.setCornerRadius(height/2);
            textView.setBackgroundDrawable(gradientDrawable);
            textView.getViewTreeObserver().removeOnPreDrawListener(this);
        }
        return false;
    }
}
