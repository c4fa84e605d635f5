package inapp;

import android.view.View;

/**
 * A tap on a full-screen image banner: runs the banner's action at the given index (0 is the first
 * action), reports the click, applies the show-again rule and closes the banner.
 */
public final class BannerClickListener implements View.OnClickListener {
    public final FullScreenBanner banner;
    public final int actionIndex;

    public BannerClickListener(FullScreenBanner banner, int actionIndex) {
        this.banner = banner;
        this.actionIndex = actionIndex;
    }

    @Override
    public void onClick(View view) {
        banner.tracker.launchClickAction(banner.config, actionIndex + 1);
        banner.tracker.notifyServerClicks();
        banner.tracker.setShowingRules("actionBtn");
        banner.dismissDialog();
    }
}
