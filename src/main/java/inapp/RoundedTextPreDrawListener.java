/*
 * Measures one text view but styles another. When the first view has a non-zero measured height,
 * it colours a GradientDrawable from ctaBackgroundColor through the shared styler, rounds it by
 * half that height and sets it on secondTextView. It then removes itself from secondTextView's
 * view tree observer.
 */
package inapp;

import android.graphics.drawable.GradientDrawable;
import android.view.ViewTreeObserver;
import android.widget.TextView;

public final class RoundedTextPreDrawListener implements ViewTreeObserver.OnPreDrawListener
{
    public final CardLayoutBuilder styler;
    public final TextView textView;
    public final InAppNotificationData notification;
    public final int type;
    public final TextView secondTextView;

    public RoundedTextPreDrawListener(CardLayoutBuilder styler, TextView textView, InAppNotificationData notification, int type, TextView secondTextView)
    {
        this.styler = styler;
        this.textView = textView;
        this.notification = notification;
        this.type = type;
        this.secondTextView = secondTextView;
    }

    @Override
    public boolean onPreDraw()
    {
        int height = textView.getMeasuredHeight();
        if (height != 0)
        {
            GradientDrawable gradientDrawable = new GradientDrawable();
            String colorString = notification.ctaBackgroundColor;
            // Types 4 and 8 set the shared transparent flag and 5 and 9 clear it; other values
            // leave it unchanged.
            if (type == 4 || type == 8)
            {
                styler.transparent = true;
            }
            else if (type == 5 || type == 9)
            {
                styler.transparent = false;
            }

            styler.applyBackground(colorString, colorString, gradientDrawable);

            gradientDrawable.setCornerRadius(height/2);
            // The radius comes from the first view's height: a first view 40 pixels high gives the
            // second a radius of 20.
            secondTextView.setBackgroundDrawable(gradientDrawable);
            secondTextView.getViewTreeObserver().removeOnPreDrawListener(this);
        }
        return false;
    }
}
