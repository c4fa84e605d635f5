/*
 * Closes a web-view popup when its cross button is tapped. It hides the RelativeLayout kept as the
 * clicked view's tag, destroys the web view and applies the display rules under the "crossBtn"
 * tag.
 */
package inapp;

import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

public final class CloseButtonClickListener implements View.OnClickListener
{
    public final InAppBanner controller;
    public final InAppNotificationData notification;
    public final InAppManager tracker;
    public final WebView webView;

    public CloseButtonClickListener(InAppBanner controller, WebView webView, InAppNotificationData notification, InAppManager tracker)
    {
        this.controller = controller;
        this.webView = webView;
        this.notification = notification;
        this.tracker = tracker;
    }

    @Override
    public void onClick(View v)
    {
        // The tag must hold a RelativeLayout: another type throws ClassCastException and a missing
        // tag a NullPointerException.
        RelativeLayout dismissButton = (RelativeLayout) v.getTag();
        dismissButton.setVisibility(View.GONE);
        webView.destroy();
        InAppBanner.applyDisplayRules(notification, tracker, "crossBtn",false);
    }
}
