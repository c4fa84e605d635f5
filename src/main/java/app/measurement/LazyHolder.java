/*
 * Holds one process-wide supplier whose value wraps a DbFactory made when the holder is
 * constructed.
 */
package app.measurement;

import supplier.FixedSupplier;
import supplier.ValueSupplier;

public final class LazyHolder implements ValueSupplier {

  public static LazyHolder INSTANCE = new LazyHolder();
  public final FixedSupplier supplier;

  public LazyHolder() {
    DbFactory dbFactory = new DbFactory();
    supplier = new FixedSupplier<>(dbFactory);
  }

  @Override
  public final Object get() {
    // The supplier's value field is read directly and cast to Database; a value of any other type
    // throws ClassCastException.
    return (Database) this.supplier.value;
  }
}
