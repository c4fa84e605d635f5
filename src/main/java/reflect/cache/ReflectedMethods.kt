/*
 * Global holder for up to three reflected Method objects. EMPTY has all three set to null, and
 * methods stays null until something assigns it.
 */
package reflect.cache

import java.lang.reflect.Method

object ReflectedMethods {
    class MethodHolder(
        @JvmField val getterMethod: Method?,
        @JvmField val setterMethod: Method?,
        @JvmField val extraMethod: Method?
    )

    val EMPTY = MethodHolder(null, null, null)

    var methods: MethodHolder? = null
}
