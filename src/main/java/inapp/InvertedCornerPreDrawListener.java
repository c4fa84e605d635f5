/*
 * Applies a 4-pixel-cornered background to a measured text view, with the transparency choice
 * reversed. Types 12 and 16 set the styler's transparent flag and 13 and 17 clear it. It waits for
 * a non-zero measured height, colours a GradientDrawable from ctaBackgroundColor, installs it and
 * removes itself from the view tree observer.
 */
package inapp;

import android.graphics.drawable.GradientDrawable;
import android.view.ViewTreeObserver;
import android.widget.TextView;

public final class InvertedCornerPreDrawListener implements ViewTreeObserver.OnPreDrawListener
{
    public final CardLayoutBuilder styler;
    public final TextView textView;
    public final InAppNotificationData notification;
    public final int type;

    public InvertedCornerPreDrawListener(CardLayoutBuilder styler, TextView textView, InAppNotificationData notification, int type)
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
            // Other type values keep the shared flag as it was, so the outcome depends on the last
            // listener that ran.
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
            textView.setBackgroundDrawable(gradientDrawable);
            textView.getViewTreeObserver().removeOnPreDrawListener(this);
        }
        // False cancels each draw pass seen, both while waiting for a height and on the pass that
        // styles the view.
        return false;
    }
}
