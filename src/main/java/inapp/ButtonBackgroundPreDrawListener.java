/*
 * Styles a call-to-action text view once it has been measured. On the first pre-draw pass where
 * the view's height is non-zero, it fills a GradientDrawable from the notification's
 * ctaBackgroundColor through the shared CardLayoutBuilder, gives it 4-pixel corners, sets it as
 * the view's background and unregisters itself.
 */
package inapp;

import android.graphics.drawable.GradientDrawable;
import android.view.ViewTreeObserver;
import android.widget.TextView;

public final class ButtonBackgroundPreDrawListener implements ViewTreeObserver.OnPreDrawListener
{
    public final CardLayoutBuilder styler;
    public final TextView textView;
    public final InAppNotificationData notification;
    public final int type;

    public ButtonBackgroundPreDrawListener(CardLayoutBuilder styler, TextView textView, InAppNotificationData notification, int type)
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
            // Types 12 and 16 clear the styler's transparent flag and 13 and 17 set it; any other
            // type leaves the flag as its last writer set it.
            if (type == 12 || type == 16)
            {
                styler.transparent = false;
            }
            else if (type == 13 || type == 17)
            {
                styler.transparent = true;
            }

            // The same ctaBackgroundColor value feeds both colour arguments.
            styler.applyBackground(colorString, colorString, gradientDrawable);

            gradientDrawable.setCornerRadius(4);
            textView.setBackgroundDrawable(gradientDrawable);
            textView.getViewTreeObserver().removeOnPreDrawListener(this);
        }
        // Returning false cancels the current draw pass on every call, before and after the
        // background is applied.
        return false;
    }
}
