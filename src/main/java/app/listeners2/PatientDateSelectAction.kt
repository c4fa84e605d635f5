package app.listeners2

import java.util.Locale
import zalberen.com.zalberen.ui.activities.AddUpdatePatientActivity

/**
 * Writes the picked document validity date into the form as dd-MM-yyyy, the form the activity's
 * validation reads back. The month arrives as 1-12.
 */
class PatientDateSelectAction(private val activity: AddUpdatePatientActivity) : (Int, Int, Int) -> Unit {
    override fun invoke(year: Int, month: Int, day: Int) {
        activity.docValidTillEditText?.setText(String.format(Locale.getDefault(), "%02d-%02d-%04d", day, month, year))
    }
}
