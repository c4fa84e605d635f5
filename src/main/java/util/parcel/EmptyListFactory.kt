/*
 * Singleton function object that returns an empty list on every call.
 */
package util.parcel

object EmptyListFactory : () -> List<Any?> {
    override fun invoke(): List<Any?> = emptyList()
}
