/*
 * Handles clicks with `$id` deciding how three loosely typed arguments are read. Id 0 opens
 * CartActivity's documents dialog for the view model's selected tests and gives it a
 * CartActionHandler2 built from the operation and the button. Any other id forwards a patient item
 * and a type string to PatientSearchAdapter's onItemSelected. Each argument is cast inside its
 * branch, so callers must pass the types that branch expects.
 */
package app.listeners2

import android.view.View
import androidx.appcompat.widget.AppCompatButton
import zalberen.com.zalberen.models.CartOperation
import zalberen.com.zalberen.network.response.patient.search.PatientItem
import zalberen.com.zalberen.ui.activities.CartActivity
import reports.ui.PatientSearchAdapter

class CartActionClickListener(
    private val `$id`: Int,
    private val activity: Any?,
    private val patient: Any?,
    private val bookingText: Any?
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (`$id`) {
            0 -> { // Show documents dialog for the cart tests
                val activity = activity as CartActivity
                val patient = patient as CartOperation
                val button = bookingText as AppCompatButton
                val tests = activity.cartViewModel.selectedTests
                activity.showDocumentsDialogForTests(tests, CartActionHandler2(patient, activity, button))
            }
            else -> { // Patient search item select
                val adapter = activity as PatientSearchAdapter
                // The nullable cast lets a null patient through to the callback.
                val item = patient as PatientItem?
                val type = bookingText as String
                adapter.onItemSelected.invoke(item, type)
            }
        }
    }
}
