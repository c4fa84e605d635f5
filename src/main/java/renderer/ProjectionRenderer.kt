/*
 * Turns a type projection into text. A star projection becomes "*", an invariant one is the
 * rendered type alone, and any other is prefixed with its variance, such as "out String".
 */
package renderer

import kotlin.reflect.jvm.internal.impl.renderer.DescriptorRendererImpl
import kotlin.reflect.jvm.internal.impl.types.TypeProjection
import kotlin.reflect.jvm.internal.impl.types.Variance

internal class ProjectionRenderer(private val renderer: DescriptorRendererImpl): Function1<TypeProjection, String> {
    override fun invoke(projection: TypeProjection): String {
        if (projection.isStarProjection) return "*"

        val typeText = renderer.renderType(projection.type)
        return if (projection.projectionKind == Variance.INVARIANT) typeText else "${projection.projectionKind} $typeText"
    }
}
