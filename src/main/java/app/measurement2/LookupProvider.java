package app.measurement2;

/** Looks a value up by name and id; NoOpLookup answers none. */
public interface LookupProvider {
    String lookup(String name, String id);
}
