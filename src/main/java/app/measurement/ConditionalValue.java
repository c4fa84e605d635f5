/*
 * Declares a result value together with its priority and resolved state.
 */
package app.measurement;

public interface ConditionalValue
{
	int getPriority();
	ResultValue getResult();
	boolean isResolved();
}
