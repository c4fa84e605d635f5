/*
 * Singleton Int callback that does nothing, for callers that require a listener.
 */
package zalberen.com.zalberen.ui.activities

internal object IgnoreIntCallback : (Int) -> Unit {
  override fun invoke(value: Int) {
  }
}
