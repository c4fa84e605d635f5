/*
 * Hands a chosen file Uri from a ResultCallback result to the wrapper's d value through
 * onReceiveValue, wrapped in a one-element array.
 */
package wrapper.tasks

import ai.haptik.android.wrapper.sdk.HaptikWebView
import android.net.Uri
import callbacks.ResultCallback

class FileChooserCallback(private val wrapperClass: HaptikWebView) : ResultCallback {
    override fun onResult(data: Any?) {
        val result = data as Uri?
        val callback = wrapperClass.d
        if (result != null) {
            callback?.onReceiveValue(arrayOf(result))
        } else {
            // Null data passes null on; nothing is called if d itself is null.
            callback?.onReceiveValue(null)
        }
    }
}
