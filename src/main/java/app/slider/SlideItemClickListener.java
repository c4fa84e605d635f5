/*
 * Handles a tap on a slider image by launching the action for the image currently shown, using the
 * owning SliderImageTask's index and item.
 */
package app.slider;

import android.view.View;

import app.model.ErrorLogger;

public final class SlideItemClickListener implements View.OnClickListener {
    public final SliderImageTask owner;

    public SlideItemClickListener(final SliderImageTask task) {
        owner = task;
    }

    /**
     * For index i, the target is entry i of carouselKeys3, the URL is entry i of carouselValues3,
     * and the call-to-action is the index as text, "0" to "2". A list too short for the index
     * throws inside the try and is logged. An index of 3 or more does nothing.
     */
    public final void onClick(final View view) {
        if (owner.index == 0) {
            try {
                final String target = owner.data.get(owner.position).carouselKeys3.get(0);
                final String url = owner.data.get(owner.position).carouselValues3.get(0);
                SliderImageTask.launchSliderAction(owner, target, url, "0");
            } catch (final Exception err) {
                ErrorLogger.logError("Error4 = ", err, 1, "", 0);
            }
        } else if (owner.index == 1) {
            try {
                final String target = owner.data.get(owner.position).carouselKeys3.get(1);
                final String url = owner.data.get(owner.position).carouselValues3.get(1);
                SliderImageTask.launchSliderAction(owner, target, url, "1");
            } catch (final Exception err) {
                ErrorLogger.logError("Error5 = ", err, 1, "", 0);
            }
        } else if (owner.index == 2) {
            try {
                final String target = owner.data.get(owner.position).carouselKeys3.get(2);
                final String url = owner.data.get(owner.position).carouselValues3.get(2);
                SliderImageTask.launchSliderAction(owner, target, url, "2");
            } catch (final Exception err) {
                ErrorLogger.logError("Error6 = ", err, 1, "", 0);
            }
        }
    }
}
