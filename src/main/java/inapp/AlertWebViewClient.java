/*
 * Completes an AlertAdView once its WebView page loads: it shows the dialog, reports a banner
 * impression with the notification id, then colors the positive button.
 */
package inapp;

import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import org.json.JSONObject;

import app.model.ErrorLogger;
import app.events.EventReporter;

public final class AlertWebViewClient extends WebViewClient {
    public final AlertAdView adView;

    public AlertWebViewClient(AlertAdView adView) {
        this.adView = adView;
    }

    @Override
    public final void onPageFinished(WebView webView, String url) {
        this.adView.dialog.show();
        try {
            // Reporting has its own try, so a failure there is only logged and the button styling
            // below still runs.
            JSONObject properties = new JSONObject();
            properties.put("notification_id", this.adView.data.notificationId);
            EventReporter.report("Banner Impression", "success", "InApp Banner Shown.", 15.12d, properties, "banner");
        } catch (Exception e) {
            ErrorLogger.logError("Error3 = ", e, 1, "NV-AD", 0);
        }
        // -1 is BUTTON_POSITIVE, and the button is fetched after show() so the dialog's views
        // exist. With a null view, applyBackgroundColor is used only for the color int it returns.
        Button button = this.adView.dialog.getButton(-1);
        button.setTextColor(this.adView.handler.applyBackgroundColor(this.adView.data.ctaTextColor, null));
        button.setBackgroundColor(this.adView.handler.applyBackgroundColor(this.adView.data.ctaBackgroundColor, null));
    }
}
