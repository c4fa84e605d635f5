/*
 * A provider whose returned flag value depends on the kind fixed at construction.
 */
package app.measurement;

import java.util.List;

import config.ConfigRegistry;
import config.ConfigSupplier;

public class SwitchingProvider implements Provider, ConfigSupplier {
  public SwitchingProvider(int kind) {
    this.kind = kind;
  }

  @Override
  public final Object get() {
    // Kind 1 reads the secondary flags; every other kind, including unknown ones, falls to the
    // primary flags.
    switch (this.kind) {
      case 1:
        return ((SecondaryFlags) SecondaryFlagsHolder.supplier.get()).secondValue();
      default:
        {
          // Reading the field makes sure the registry class is loaded.
          List entries = ConfigRegistry.ENTRIES;
          return ((PrimaryFlags) PrimaryFlagsHolder.supplier.get()).value();
        }
    }
  }
  public final int kind;
}
