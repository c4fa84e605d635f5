/*
 * Applies a category chosen in the corporate search dialog to the patient screen, then closes the
 * dialog.
 */
package app.listeners2

import app.ui.fragments.CorporateSearchFragment
import zalberen.com.zalberen.ui.activities.AddUpdatePatientActivity

class PatientSearchResultCallback(
    private val activity: AddUpdatePatientActivity,
    private val dialog: CorporateSearchFragment
): (String) -> Unit {
    override fun invoke(searchResult: String) {
        activity.selectCategory(searchResult)
        dialog.dismiss()
    }
}
