package app.measurement;

/**
 * Provides a boolean from the source.
 */
public interface BooleanSource {

  boolean getBoolean();

}
