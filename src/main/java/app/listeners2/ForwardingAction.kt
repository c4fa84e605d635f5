/*
 * Invoking this wrapper runs the wrapped no-argument action once.
 */
package app.listeners2

class ForwardingAction(private val action: () -> Unit) : () -> Unit {
  override fun invoke() { action.invoke() }
}
