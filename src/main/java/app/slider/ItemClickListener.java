/*
 * Handles a tap on the carousel image by launching the action for the image currently shown. It
 * reads the owning CarouselImageTask's index and item, and only indexes 0, 1 and 2 have an action.
 */
package app.slider;

import android.view.View;

import app.log.LogDispatcher;
import app.model.ErrorLogger;

public final class ItemClickListener implements View.OnClickListener {
    public final CarouselImageTask owner;

    public ItemClickListener(final CarouselImageTask task) {
        owner = task;
    }

    /**
     * For index i, the target is entry i of carouselTitles6, the list the images were downloaded
     * from, and the URL is entry i of carouselKeys6; both go to launchAction with an empty
     * call-to-action. A list too short for the index throws inside the try and is logged. An index
     * of 3 or more only logs a warning.
     */
    @Override
    public final void onClick(final View view) {
        if (owner.index == 0) {
            try {
                final String target = owner.dataList.get(owner.position).carouselTitles6.get(0);
                final String url = owner.dataList.get(owner.position).carouselKeys6.get(0);
                CarouselImageTask.launchAction(owner, target, url, "");
            } catch (final Exception err) {
                ErrorLogger.logError("Error4 = ", err, 1, "", 0);
            }
        } else if (owner.index == 1) {
            try {
                final String target = owner.dataList.get(owner.position).carouselTitles6.get(1);
                final String url = owner.dataList.get(owner.position).carouselKeys6.get(1);
                CarouselImageTask.launchAction(owner, target, url, "");
            } catch (final Exception err) {
                ErrorLogger.logError("Error5 = ", err, 1, "", 0);
            }
        } else if (owner.index == 2) {
            try {
                final String target = owner.dataList.get(owner.position).carouselTitles6.get(2);
                final String url = owner.dataList.get(owner.position).carouselKeys6.get(2);
                CarouselImageTask.launchAction(owner, target, url, "");
            } catch (final Exception err) {
                ErrorLogger.logError("Error6 = ", err, 1, "", 0);
            }
        } else {
            LogDispatcher.log(5, "","Wrong Index", 0);
        }
    }
}
