/*
 * Single-method test on an int, so it can be a lambda target.
 */
package app.measurement;

public interface IntPredicate
{
	boolean test(int arg);
}
