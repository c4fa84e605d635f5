/*
 * Renders every value parameter descriptor as an empty string, whatever it holds.
 */
package renderer

import kotlin.reflect.jvm.internal.impl.descriptors.ValueParameterDescriptor

internal object BlankParameterRenderer : Function1<ValueParameterDescriptor, String> {
    override fun invoke(descriptor: ValueParameterDescriptor): String {
        return ""
    }
}
