/*
 * Function object that forwards a signature string to SignatureBuildingComponents.b and returns
 * its result unchanged.
 */
package util.parcel

import kotlin.reflect.jvm.internal.impl.load.kotlin.SignatureBuildingComponents

object SignatureMapper : (String) -> Any? {
    override fun invoke(signature: String): Any? {
        return SignatureBuildingComponents.b(signature)
    }
}
