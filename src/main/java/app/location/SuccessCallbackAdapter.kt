package app.location

import m9.f_2

/**
 * Forwards the result unchanged to the wrapped lambda, including null.
 */
class SuccessCallbackAdapter(private val callback: (d9.j_2?) -> Unit) :
    f_2<d9.j_2> {
    override fun onSuccess(result: d9.j_2?) {
        callback(result)
    }
}
