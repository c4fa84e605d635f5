/*
 * Applies a patient emitted by the cart flow. A non-null patient is stored on the view model
 * before the added tests are collected into the cart. Null leaves the view model unchanged and
 * only relabels the action button.
 */
package app.listeners2

import app.helpers.TestCartRepository
import kotlinx.coroutines.flow.collectLatest
import zalberen.com.zalberen.R
import zalberen.com.zalberen.network.response.patient.search.PatientItem
import zalberen.com.zalberen.ui.activities.CartActivity

suspend fun selectCartPatient(
    activity: CartActivity,
    patient: PatientItem?
) {
    if (patient != null) {
        activity.cartViewModel.patient = patient
        with(TestCartRepository) {
            // This runs inside checkCartPatient's collectLatest, so a new cartFlow emission
            // cancels this collection and starts over with the new patient.
            with(addedTests) { collectLatest { tests -> CartTestsLoader(tests, activity).load() } }
        }
    } else {
        with(activity.binding) {
            actionButton.text = activity.getString(R.string.select_family_member)
        }
    }
}
