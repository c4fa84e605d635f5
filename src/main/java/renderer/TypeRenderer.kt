/*
 * Wraps renderType so that a Kotlin type can be passed wherever a plain function to text is
 * expected.
 */
package renderer

import kotlin.reflect.jvm.internal.impl.renderer.DescriptorRendererImpl
import kotlin.reflect.jvm.internal.impl.types.KotlinType

internal class TypeRenderer(private val renderer: DescriptorRendererImpl) : Function1<KotlinType, String> {
    override fun invoke(type: KotlinType): String {
        return renderer.renderType(type)
    }
}
