/*
 * Adapts a plain function to a Play services task success listener, passing the result through
 * unchanged.
 */
package app.listeners2

import com.google.android.gms.tasks.OnSuccessListener

class SuccessCallbackAdapter(private val callback: (Any?) -> Unit) : OnSuccessListener<Any?> {
    override fun onSuccess(data: Any?) {
        callback(data)
    }
}
