/*
 * Gives a measured text view a pill-shaped background, with the transparency choice reversed.
 * Types 4 and 8 set the shared styler's transparent flag and 5 and 9 clear it. Once the height is
 * non-zero it colours a GradientDrawable from ctaBackgroundColor, rounds it by half the height,
 * installs it and unregisters itself.
 */
package inapp;

import android.graphics.drawable.GradientDrawable;
import android.view.ViewTreeObserver;
import android.widget.TextView;

public final class InvertedHalfHeightCornerPreDrawListener implements ViewTreeObserver.OnPreDrawListener
{
    public final CardLayoutBuilder styler;
    public final TextView textView;
    public final InAppNotificationData notification;
    public final int type;

    public InvertedHalfHeightCornerPreDrawListener(CardLayoutBuilder styler, TextView textView, InAppNotificationData notification, int type)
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
            if (type == 4 || type == 8)
            {
                styler.transparent = true;
            }
            else if (type == 5 || type == 9)
            {
                styler.transparent = false;
            }

            styler.applyBackground(colorString, colorString, gradientDrawable);

            // A 36-pixel height yields radius 18, so the short sides become semicircles.
            gradientDrawable.setCornerRadius(height/2);
            textView.setBackgroundDrawable(gradientDrawable);
            textView.getViewTreeObserver().removeOnPreDrawListener(this);
        }
        // Returning false cancels the current draw pass every time.
        return false;
    }
}
