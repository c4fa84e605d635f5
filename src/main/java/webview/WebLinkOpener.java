/*
 * open reads the url extra from the push intent and starts an ACTION_VIEW activity for it. It logs
 * through LogDispatcher with type 1 when the extra is missing or empty, or when starting the
 * activity throws.
 */
package webview;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.log.LogDispatcher;

/**
 * Opens the link of a web-link push (action type 7) in the browser instead of posting a
 * notification.
 */
public final class WebLinkOpener {
    public final Context context;

    public WebLinkOpener(Context context) {
        this.context = context;
    }

    public void open(Intent pushIntent) {
        String url = pushIntent.getStringExtra("url");
        if (url == null || url.isEmpty()) {
            LogDispatcher.logWithContext(context, 1, "NV-PWM", "Web link push without url.", 0);
            return;
        }
        try {
            Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // NEW_TASK is needed to start an activity from a context that is not an activity.
            view.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(view);
        } catch (Exception e) {
            LogDispatcher.logWithContext(context, 1, "NV-PWM", "Error = " + e, 0);
        }
    }
}
