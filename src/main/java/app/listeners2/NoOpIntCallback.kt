/*
 * Shared singleton callback that accepts an integer and does nothing with it.
 */
package app.listeners2

internal object NoOpIntCallback : (Int) -> Unit {
  override fun invoke(value: Int) { }

}
