/*
 * Reacts to a microphone permission result by granting the resources of s() when true, and
 * otherwise calling deny.
 */
package wrapper.tasks

import ai.haptik.android.wrapper.sdk.HaptikWebView
import android.widget.Toast
import callbacks.ResultCallback

class MicPermissionCallback(private val wrapperClass: HaptikWebView) : ResultCallback {
    override fun onResult(data: Any?) {
        // data must be a non-null Boolean; anything else throws on the cast.
        if (data as Boolean) {
            wrapperClass.s().grant(wrapperClass.s().resources)
        } else if (wrapperClass.shouldShowRequestPermissionRationale(android.Manifest.permission.RECORD_AUDIO)) {
            // The toast shows only when a rationale may be shown; both denial branches still call
            // deny.
            Toast.makeText(
                wrapperClass,
                "Please grant Mic permission from the App Settings.",
                Toast.LENGTH_LONG
            ).show()
            wrapperClass.s().deny()
        } else {
            wrapperClass.s().deny()
        }
    }
}
