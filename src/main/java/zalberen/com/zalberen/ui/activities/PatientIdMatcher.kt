/*
 * Searches a supplied patient list for the entry whose id equals patientId and writes it into the
 * shared reference. The caller reads the match after the call; a null list or no match writes
 * null.
 */
package zalberen.com.zalberen.ui.activities

import kotlin.jvm.internal.Ref
import zalberen.com.zalberen.network.response.patient.search.PatientItem

class PatientIdMatcher(
  private val patientId: String,
  private val result: Ref.ObjectRef<PatientItem>,
) : (List<PatientItem>?) -> Unit {
  override fun invoke(patients: List<PatientItem>?) {
      result.element = patients?.find { it.id == patientId }
  }
}
