/*
 * Process-wide singleton supplier; get returns the BooleanSource held in a ValueHolder that the
 * constructor builds once around a DefaultBooleanSource.
 */
package app.measurement;

import supplier.ValueHolder;
import supplier.ValueSupplier;

public final class ConfigHolder implements ValueSupplier {
    public static ConfigHolder INSTANCE = new ConfigHolder();
    public final ValueHolder valueHolder;

    public ConfigHolder() {
        DefaultBooleanSource source = new DefaultBooleanSource();
        this.valueHolder = new ValueHolder<>(source);
    }

    public final Object get() {
        return (BooleanSource) this.valueHolder.value;
    }
}
