/*
 * Supplies one of two values on demand, chosen by the kind fixed at construction. Kind 1 reads the
 * value from the shared MeasurementFlags instance, and every other kind reads whether the shared
 * StateHolder is closed; each get call fetches from its holder again.
 */
package location.internal;

import app.measurement.MeasurementFlags;
import app.measurement.MeasurementFlagsHolder;
import app.measurement.StateHolder;
import app.measurement.StateHolderProvider;

import app.measurement2.ActivityObserver;
import app.measurement2.FlagRegistry;

import java.util.List;

public final class CachedValueSupplier implements ActivityObserver {
    public final int kind;

    public CachedValueSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object get() {
        // Any kind other than 1, including 0 or a negative number, takes the default branch, so a
        // kind of 2 returns the StateHolder's closed state.
        switch (this.kind) {
            case 1: {
                List flags = FlagRegistry.flags;
                return ((MeasurementFlags)MeasurementFlagsHolder.instance.get()).getValue();
            }
            default: {
                List flags = FlagRegistry.flags;
                return ((StateHolder)StateHolderProvider.instance.get()).isClosed();
            }
        }
    }
}
