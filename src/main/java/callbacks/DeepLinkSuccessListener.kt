package callbacks

import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.dynamiclinks.PendingDynamicLinkData

/** Hands the dynamic-link result (null when the launch carried no link) to the splash's link handler. */
class DeepLinkSuccessListener(private val handler: (PendingDynamicLinkData?) -> Unit) :
    OnSuccessListener<PendingDynamicLinkData?> {
    override fun onSuccess(result: PendingDynamicLinkData?) {
        handler(result)
    }
}
