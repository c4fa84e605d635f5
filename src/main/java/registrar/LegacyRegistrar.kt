package registrar

import android.content.Context
import app.model.WelmeTixSdk

/**
 * First-launch push registration on devices with Google services (Huawei devices take the
 * AppGallery path instead): asks the WelmeTix SDK for an FCM token when none is stored.
 */
class LegacyRegistrar(private val context: Context) {
    fun register() {
        WelmeTixSdk.getInstance(context).requestPushToken()
    }
}
