/*
 * A shared Boolean callback that ignores its argument and does nothing.
 */
package app.ui

object NoOpBooleanCallback:(Boolean) -> Unit{
    override fun invoke(value: Boolean) {
    }
}
