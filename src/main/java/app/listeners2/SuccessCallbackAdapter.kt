package app.listeners2

class SuccessCallbackAdapter(private val callback: ActionCallback) : m9.f_2<Any?> {
    /**
     * Passes the success data unchanged to the callback, including null.
     */
    override fun onSuccess(data: Any?) {
        callback(data)
    }
}
