/*
 * Creates the SDK's shared native engine from two credential strings read from app resources. The
 * work runs on the IO dispatcher, so the calling coroutine's thread is not blocked.
 */
package startup

import com.here.sdk.core.engine.SDKNativeEngine
import com.here.sdk.core.engine.SDKOptions
import com.here.sdk.core.errors.InstantiationErrorException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import zalberen.com.zalberen.PatientApplication
import zalberen.com.zalberen.R

suspend fun initSdk(application: PatientApplication) {
    withContext(Dispatchers.IO) {
        val accessKeyId = application.applicationContext.getString(R.string.here_access_key_id)
        val accessKeySecret = application.applicationContext.getString(R.string.here_access_key_secret)
        val options = SDKOptions(accessKeyId, accessKeySecret)
        // The three listed failures are only printed and never rethrown, so a caller cannot tell
        // from this function whether the shared engine was created.
        try {
            SDKNativeEngine.makeSharedInstance(application.applicationContext, options)
        } catch (e: InstantiationErrorException) {
            e.printStackTrace()
        } catch (e: UnsatisfiedLinkError) {
            e.printStackTrace()
        } catch (e: NullPointerException) {
            e.printStackTrace()
        }
    }
}
