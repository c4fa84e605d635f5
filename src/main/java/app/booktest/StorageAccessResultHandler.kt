/*
 * On a YES choice, records storage access as granted in preferences and then generates the PDF
 * from the view. Other choices do nothing.
 */
package app.booktest

import android.view.ViewGroup
import app.helpers.ConfirmChoice
import app.helpers.SecurePreferences

class StorageAccessResultHandler(
    private val fragment: ReportTrendsFragment,
    private val view: ViewGroup
) : (ConfirmChoice) -> Unit {
    override fun invoke(result: ConfirmChoice) {
        if (result == ConfirmChoice.YES) {
            SecurePreferences.getDefault().putBoolean("storageAccess", true)
            fragment.generatePdf(view)
        }
    }
}
