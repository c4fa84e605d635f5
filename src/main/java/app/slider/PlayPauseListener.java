/*
 * Toggles the item's frame animation on each tap: a running animation stops and the icon view
 * appears, and a stopped one starts and the icon hides.
 */
package app.slider;

import android.view.View;

public final class PlayPauseListener implements View.OnClickListener {
    public final AnimationLoadTask owner;

    public PlayPauseListener(final AnimationLoadTask task) {
        owner = task;
    }

    @Override
    public final void onClick(final View view) {
        if (owner.data.animation.isRunning()) {
            owner.data.animation.stop();
            owner.data.iconView.setVisibility(View.VISIBLE);
        } else {
            owner.data.animation.start();
            owner.data.iconView.setVisibility(View.INVISIBLE);
        }
    }
}
