package app.measurement;

/**
 * Provides a value for a String key.
 */
public interface StringSource {

  Object getString(String key);

}
