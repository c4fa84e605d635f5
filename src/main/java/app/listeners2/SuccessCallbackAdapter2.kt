package app.listeners2

import app.tasks.SuccessListener

/**
 * Passes each result, null included, unchanged to the callback.
 */
class SuccessCallbackAdapter2(private val callback: (Any?) -> Unit) : SuccessListener {
    override fun onSuccess(result: Any?) {
        callback(result)
    }
}
