/*
 * A shared callback that accepts a nullable list and does nothing.
 */
package app.booktest

import java.util.List

object EmptyListCallback : (List<*>?) -> Unit {
    override fun invoke(obj: List<*>?) {
    }
}
