/*
 * Content observer that counts change notifications by atomically incrementing a shared counter on
 * MeasurementState.
 */
package app.measurement;

import android.database.ContentObserver;

public final class ChangeObserver extends ContentObserver {
    public ChangeObserver() {
        super(null);
    }

    public final void onChange(boolean z) {
        MeasurementState.changeCount.incrementAndGet();
    }
}
