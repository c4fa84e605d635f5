/*
 * Works out the cart's patient, then keeps the cart's tests current and fetches order data. A
 * logged-in user with no patient gets a broadcast, the family member picker, and collection of
 * cartFlow. Only after that does it start watching the added tests and request order data.
 */
package app.listeners2

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.helpers.TestCartRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import zalberen.com.zalberen.ui.activities.CartActivity

suspend fun CoroutineScope.checkCartPatient(activity: CartActivity) {
    if (activity.cartViewModel.patient == null && TestCartRepository.isLoggedIn()) {
        with(LocalBroadcastManager.getInstance(activity)) {
            sendBroadcast(Intent("patientRegistered").apply {
                putExtra("updated", true)
            })
        }
        activity.showFamilyMemberPicker()
        // collectLatest returns only when cartFlow completes, so the launch and fetch below wait
        // for it whenever this branch is taken.
        TestCartRepository.cartFlow.collectLatest {
            selectCartPatient(activity, patient = it)
        }
    }
    // This is a child coroutine, so its collection of addedTests does not hold up the fetch that
    // follows.
    launch { refreshCartPatient(activity) }
    activity.fetchPatientOrderData(null, null, null, null)
}
