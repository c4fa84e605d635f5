/*
 * Failure listener for a Play services Task that, whatever the exception, calls owner.openNewOrder
 * with a null first argument and the stored title, redirect URL, patient, verified flag and retry
 * flag.
 */
package app.listeners2

import base.BaseActivity
import com.google.android.gms.tasks.OnFailureListener
import zalberen.com.zalberen.network.response.patient.search.PatientItem

class PatientRedirectFailureCallback(
    private val owner: BaseActivity,
    private val title: String?,
    private val redirectUrl: String,
    private val patient: PatientItem?,
    private val verified: Boolean?,
    private val retry: Boolean
) : OnFailureListener {
    override fun onFailure(e: Exception) {
        owner.openNewOrder(null, title, redirectUrl, patient, verified, retry)
    }
}
