/*
 * Handles a tap on a carousel row's action button by reading which slide the adapter currently
 * shows and launching that slide's key and value through
 * NotificationCenterAdapter.launchClickIntent. The adapter's shared sliderIndex picks one of the
 * first three entries in carouselKeys3 and carouselValues3. Any other index launches nothing and
 * only logs. Exceptions from the launch are caught and logged, so the tap does not propagate them.
 */
package app.center;

import android.view.View;

import app.log.LogDispatcher;
import app.model.ErrorLogger;

/**
 * Captures the adapter and the row position when the listener is created. The slide is chosen at
 * click time, so it follows whatever sliderIndex the carousel arrows have left.
 */
public final class ButtonActionClick implements View.OnClickListener {
    public final NotificationCenterAdapter adapter;
    public final int position;

    public ButtonActionClick(NotificationCenterAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        if (adapter.sliderIndex == 0) {
            // Index 0 uses the first slide. For example, keys ["a","b"] with sliderIndex 0 passes
            // key "a" and the label "0". The list reads sit outside the try, so only failures from
            // launchClickIntent are logged here.
            String key = adapter.items.get(position).carouselKeys3.get(0);
            String value = adapter.items.get(position).carouselValues3.get(0);
            try {
                NotificationCenterAdapter.launchClickIntent(adapter, adapter.items, position, key, value, "0");
            } catch (Exception e) {
                ErrorLogger.logError("Error9 = ", e, 1, "NV-NRCA", 0);
            }
        } else {
            if (adapter.sliderIndex == 1) {
                String key = adapter.items.get(position).carouselKeys3.get(1);
                String value = adapter.items.get(position).carouselValues3.get(1);
                try {
                    NotificationCenterAdapter.launchClickIntent(adapter, adapter.items, position, key, value, "1");
                    return;
                } catch (Exception e) {
                    ErrorLogger.logError("Error10 = ", e, 1, "NV-NRCA", 0);
                    return;
                }
            }
            if (adapter.sliderIndex == 2) {
                String key = adapter.items.get(position).carouselKeys3.get(2);
                String value = adapter.items.get(position).carouselValues3.get(2);
                try {
                    NotificationCenterAdapter.launchClickIntent(adapter, adapter.items, position, key, value, "2");
                    return;
                } catch (Exception e) {
                    ErrorLogger.logError("Error10 = ", e, 1, "NV-NRCA", 0);
                    return;
                }
            }
            // Reached for any sliderIndex other than 0, 1 or 2. No intent is launched in that
            // case.
            LogDispatcher.log(1, "NV-NRCA", "Found Wrong Index", 2);
        }
    }
}
