/*
 * Int callback that discards its argument and returns Unit.
 */
package zalberen.com.zalberen.ui.activities

object NoOpIntConsumerAlt : (Int) -> Unit {
    override fun invoke(value: Int) = Unit
}
