/*
 * Holds a static reference to the libcore.io.Memory class, set when this class initializes.
 */
package app.measurement;

import libcore.io.Memory;

public final class MemoryClassHolder {
    public static final Class<?> memoryClass = Memory.class;
}
