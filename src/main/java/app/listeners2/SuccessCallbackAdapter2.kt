/*
 * Passes a task's success result, possibly null, straight to a Kotlin callback.
 */
package app.listeners2

import com.google.android.gms.tasks.OnSuccessListener

class SuccessCallbackAdapter2(private val callback: (Any?) -> Unit) : OnSuccessListener<Any?> {
    override fun onSuccess(result: Any?) {
        callback(result)
    }
}
