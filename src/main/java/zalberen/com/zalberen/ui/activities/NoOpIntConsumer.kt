/*
 * Int callback that accepts its argument and does nothing.
 */
package zalberen.com.zalberen.ui.activities

object NoOpIntConsumer : (Int) -> Unit {
    override fun invoke(value: Int) = Unit
}
