/*
 * Supplies AddressValidator instances for Dagger. create() hands out one shared factory, while
 * get() and newInstance() build a new validator on every call.
 */
package zalberen.com.zalberen.models;

import dagger.internal.Factory;

public final class AddressValidator_Factory implements Factory<AddressValidator> {
    public static AddressValidator_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static AddressValidator newInstance() {
        return new AddressValidator();
    }

    @Override
    public AddressValidator get() {
        return newInstance();
    }

    /**
     * The holder class delays building the shared factory until create() first reads INSTANCE.
     */
    public static final class InstanceHolder {
        private static final AddressValidator_Factory INSTANCE = new AddressValidator_Factory();

        private InstanceHolder() {}
    }
}
