/*
 * Wraps a no-argument callback as a function object; each call to it runs the wrapped callback
 * once.
 */
package zalberen.com.zalberen.ui.activities

internal class CallbackInvoker(private val callback: () -> Unit) : () -> Unit {
  override fun invoke() {
    callback()
  }
}
