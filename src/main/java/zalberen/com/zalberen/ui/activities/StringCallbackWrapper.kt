/*
 * Wraps a String callback as a function object that forwards each call unchanged.
 */
package zalberen.com.zalberen.ui.activities

internal class StringCallbackWrapper(private val callback: (String) -> Unit) : (String) -> Unit {
    override fun invoke(str: String) {
        callback(str)
    }
}
