/*
 * Singleton Boolean callback that does nothing, for callers that require a listener.
 */
package zalberen.com.zalberen.ui.activities

internal object IgnoreBooleanCallback : (Boolean) -> Unit {
  override fun invoke(value: Boolean) {
  }
}
