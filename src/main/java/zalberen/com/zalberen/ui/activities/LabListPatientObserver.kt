/*
 * Adapts a LabListPatientSelected function into a LiveData Observer. Each emitted value is cast to
 * a nullable PatientItem and passed on. Equality and hash code come from the wrapped function, so
 * two observers wrapping the same function count as equal when observers are compared or removed.
 */
package zalberen.com.zalberen.ui.activities

import androidx.lifecycle.Observer
import app.listeners2.LabListPatientSelected
import kotlin.jvm.internal.FunctionAdapter

internal class LabListPatientObserver(
  private val onPatientSelected: LabListPatientSelected,
) : Observer<Any?>, FunctionAdapter {
  override fun onChanged(value: Any?) {
    // A null value is passed through, but a value that is not a PatientItem throws
    // ClassCastException.
    onPatientSelected(value as zalberen.com.zalberen.network.response.patient.search.PatientItem?)
  }

  override fun getFunctionDelegate(): Function<*> = onPatientSelected

  /**
   * Any Observer that is also a FunctionAdapter matches if it delegates to the same function.
   */
  override fun equals(other: Any?): Boolean =
    other is Observer<*> && other is FunctionAdapter && onPatientSelected == other.getFunctionDelegate()

  override fun hashCode(): Int = onPatientSelected.hashCode()
}
