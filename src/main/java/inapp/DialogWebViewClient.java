/*
 * Completes a DialogAdView once its page has loaded. It shows the dialog, reports a banner
 * impression carrying the notification id, then gives both buttons the notification's CTA text and
 * background colors.
 */
package inapp;

import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import org.json.JSONObject;

import app.model.ErrorLogger;
import app.events.EventReporter;

public final class DialogWebViewClient extends WebViewClient {
    public final DialogAdView dialogAdView;

    public DialogWebViewClient(DialogAdView dialogAdView) {
        this.dialogAdView = dialogAdView;
    }

    @Override
    public final void onPageFinished(WebView webView, String url) {
        this.dialogAdView.dialog.show();
        try {
            // Impression reporting is wrapped separately, so a failure there is logged and button
            // styling still runs.
            JSONObject properties = new JSONObject();
            properties.put("notification_id", this.dialogAdView.data.notificationId);
            EventReporter.report("Banner Impression", "success", "InApp Banner Shown.", 15.13d, properties, "banner");
        } catch (Exception e) {
            ErrorLogger.logError("Error4 = ", e, 1, "NV-CD", 0);
        }
        // Buttons are fetched after show() so their views exist. -1 is BUTTON_POSITIVE and -2
        // below is BUTTON_NEGATIVE, and both are styled identically.
        Button button = this.dialogAdView.dialog.getButton(-1);
        // With a null view, applyBackgroundColor serves only for the color int it returns.
        button.setTextColor(this.dialogAdView.handler.applyBackgroundColor(this.dialogAdView.data.ctaTextColor, null));
        button.setBackgroundColor(this.dialogAdView.handler.applyBackgroundColor(this.dialogAdView.data.ctaBackgroundColor, null));
        Button button2 = this.dialogAdView.dialog.getButton(-2);
        button2.setTextColor(this.dialogAdView.handler.applyBackgroundColor(this.dialogAdView.data.ctaTextColor, null));
        button2.setBackgroundColor(this.dialogAdView.handler.applyBackgroundColor(this.dialogAdView.data.ctaBackgroundColor, null));
    }
}
