/*
 * Builds a two-button dialog for an in-app notification. A WebView renders data.title as HTML with
 * JavaScript on and handler.bridge exposed as "NV", and DialogPositiveListener and
 * DialogNegativeListener handle the buttons. The constructor only creates the dialog, and
 * DialogWebViewClient shows it when the page has loaded. Any exception is logged under "NV-CD" and
 * leaves the remaining fields unset.
 */
package inapp;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Window;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import app.model.ErrorLogger;
import app.log.LogDispatcher;

public final class DialogAdView {
    public Context context;
    public InAppNotificationData data;
    public InAppActionHandler handler;
    public RelativeLayout layout;
    public WebView webView;
    public AlertDialog dialog;

    public DialogAdView(Context context, InAppNotificationData data, InAppManager manager) {
        this.context = context;
        this.data = data;
        this.handler = new InAppActionHandler(context, data, manager);
        try {
            LogDispatcher.logWithContext(this.context, 2, "NV-CD", "show_Dialog", 0);
            String positiveText = this.data.message;
            String negativeText = this.data.secondaryTitle;
            // null, the literal "null" and "" all count as missing. The positive label falls back
            // to "OK" and the negative to "Ignore"; for example, a secondaryTitle of "null" gives
            // an "Ignore" button.
            if (positiveText == null || positiveText.equals("null") || positiveText.isEmpty()) {
                positiveText = "OK";
            }
            if (negativeText == null || negativeText.equals("null") || negativeText.isEmpty()) {
                negativeText = "Ignore";
            }
            this.layout = new RelativeLayout(this.context);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -2);
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            this.layout.setLayoutParams(layoutParams);
            this.webView = new WebView(this.context);
            this.webView.setLayoutParams(new RelativeLayout.LayoutParams(-1, -2));
            this.webView.loadDataWithBaseURL(null, this.data.title, "text/html", "utf-8", null);
            this.webView.getSettings().setJavaScriptEnabled(true);
            this.webView.addJavascriptInterface(this.handler.bridge, "NV");
            this.handler.applyBackgroundColor(this.data.backgroundColor, this.webView);
            this.layout.addView(this.webView);
            // The cast requires an Activity context. Otherwise it throws into the catch and no
            // dialog is created.
            AlertDialog.Builder builder = new AlertDialog.Builder((Activity) this.context, android.R.style.Theme_DeviceDefault_Light_Dialog);
            builder.setCancelable(true);
            builder.setView(this.layout);
            builder.setPositiveButton(positiveText, new DialogPositiveListener(this));
            builder.setNegativeButton(negativeText, new DialogNegativeListener(this));
            this.dialog = builder.create();
            // The view is reported at creation, before the page loads, so it is counted even if
            // the dialog never shows.
            this.handler.notifyServerViews();
            Window window = this.dialog.getWindow();
            if (window != null) {
                // -2 for both sizes is WRAP_CONTENT. The rounded background drawable takes the
                // notification's background color, and gravity 17 is Gravity.CENTER.
                window.setLayout(-2, -2);
                GradientDrawable gradientDrawable = new GradientDrawable();
                this.handler.applyGradientColor(this.data.backgroundColor, gradientDrawable);
                gradientDrawable.setCornerRadius(15);
                window.setBackgroundDrawable(gradientDrawable);
                window.setGravity(17);
            }
            // The client is set last because DialogWebViewClient calls this.dialog.show(), so
            // dialog must already be assigned.
            this.webView.setWebViewClient(new DialogWebViewClient(this));
        } catch (Exception e) {
            ErrorLogger.logError("Error3 = ", e, 1, "NV-CD", 0);
        }
    }
}
