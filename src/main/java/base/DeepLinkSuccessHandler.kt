package base

import com.google.firebase.dynamiclinks.PendingDynamicLinkData
import zalberen.com.zalberen.network.response.patient.search.PatientItem

/** A resolved dynamic link opens the new order flow; the failure side is PatientRedirectFailureCallback. */
class DeepLinkSuccessHandler(
    private val owner: BaseActivity,
    private val title: String?,
    private val redirectUrl: String,
    private val patient: PatientItem?,
    private val verified: Boolean?,
    private val retry: Boolean
) : (Any?) -> Unit {
    override fun invoke(link: Any?) {
        owner.openNewOrder(link as PendingDynamicLinkData?, title, redirectUrl, patient, verified, retry)
    }
}
