/*
 * Lookup provider whose lookup returns null for every input.
 */
package app.measurement2;

public final class NoOpLookup implements LookupProvider {
  public static boolean finishRequested;

  @Override
  public String lookup(String something, String id) {
    return null;
  }

}
