/*
 * An Int callback that ignores its argument and does nothing.
 */
package app.listeners2

object IntConsumerNoOp : (Int) -> Unit {

    override fun invoke(mayNotRequired: Int) {
    }
}
