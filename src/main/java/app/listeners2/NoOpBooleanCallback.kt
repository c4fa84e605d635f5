/*
 * Shared callback that takes a Boolean state and ignores it, for places that need a (Boolean) ->
 * Unit.
 */
package app.listeners2

object NoOpBooleanCallback : (Boolean) -> Unit {
    override fun invoke(state: Boolean) {

    }
}
