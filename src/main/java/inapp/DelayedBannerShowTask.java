/*
 * Runnable that, when run, builds the survey view through buildSurveyView, passing 0 and the state
 * manager's custom tokens, provided that manager's context is a live Activity.
 */
package inapp;

import android.app.Activity;
import android.content.Context;

public final class DelayedBannerShowTask implements Runnable {
    public final InAppManager item;
    public final InAppBanner handler;
    public final InAppNotificationData config;
    public final InAppManager holder;

    public DelayedBannerShowTask(InAppManager state, InAppBanner banner, InAppNotificationData notification, InAppManager manager) {
        this.item = state;
        this.handler = banner;
        this.config = notification;
        this.holder = manager;
    }

    @Override
    public final void run() {
        Context context = item.context;
        Activity activity = null;
        try {
            activity = (Activity) context;
        } catch (Exception ignored) {
        }

        // activity stays null when the context is not an Activity, because the failed cast is
        // caught above. A finishing Activity is skipped as well, so nothing is built for it.
        if (activity != null && !activity.isFinishing()) {
            handler.buildSurveyView(config, holder, 0, item.customTokens);
        }
    }
}
