/*
 * Defers laying out two text columns until the web view's width is known. On the first pre-draw
 * pass where the web view has a non-zero measured width, it has a new CardLayoutBuilder bind the
 * notification into the left and right layouts and texts, using that width. It then unregisters.
 */
package inapp;

import android.view.ViewTreeObserver;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class WidthAwarePreDrawListener implements ViewTreeObserver.OnPreDrawListener
{
    public final WebView webView;
    public final TextView leftText;
    public final TextView rightText;
    public final InAppNotificationData notification;
    public final LinearLayout leftLayout;
    public final LinearLayout rightLayout;

    public WidthAwarePreDrawListener(WebView view, InAppNotificationData notification, LinearLayout leftLayout, LinearLayout rightLayout, TextView leftText, TextView rightText)
    {
        webView = view;
        this.notification = notification;
        this.leftLayout = leftLayout;
        this.rightLayout = rightLayout;
        this.leftText = leftText;
        this.rightText = rightText;
    }

    @Override
    public boolean onPreDraw()
    {
        int width = webView.getMeasuredWidth();
        if (width != 0)
        {
            // bindItem runs once per listener, since the listener removes itself right after;
            // later width changes do not rebind.
            new CardLayoutBuilder().bindItem(notification, leftLayout, rightLayout, leftText, rightText, width);
            webView.getViewTreeObserver().removeOnPreDrawListener(this);
        }
        // Returning false cancels each pass seen, including the one that binds the columns.
        return false;
    }
}
