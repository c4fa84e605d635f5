/*
 * Supplies the neighbour step for a DFS walk over callable member descriptors: a node's neighbours
 * are the collection its e() returns, taken on the result of a() when useOriginal is true.
 */
package traversal;

import java.util.Collection;

import kotlin.collections.EmptyList;
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor;
import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.DescriptorUtilsKt;
import kotlin.reflect.jvm.internal.impl.utils.DFS;

public final class DescriptorNeighbors implements DFS.Neighbors {

    // The neighbours of a descriptor are its overridden descriptors, read from the
    // original declaration when useOriginal is set.
    @Override
    public final Iterable getNeighbors(Object current) {
        boolean original = this.useOriginal;
        // The cast throws ClassCastException for any node that is not a CallableMemberDescriptor.
        CallableMemberDescriptor descriptor = (CallableMemberDescriptor) current;
        int descriptorUtilsFlag = DescriptorUtilsKt.a_5;
        Collection collection = null;
        if (original) {
            if (descriptor != null) {
                descriptor = descriptor.a();
            } else {
                descriptor = null;
            }
        }

        if (descriptor != null) {
            collection = descriptor.e();
        }
        // A null descriptor or a null collection yields the empty list, so such a node simply has
        // no neighbours instead of causing a failure.
        return collection == null ? EmptyList.INSTANCE : collection;
    }

    /**
     * Fixed at construction and read once per getNeighbors call.
     */
    public final boolean useOriginal;

    public DescriptorNeighbors(boolean useOriginal) {
        this.useOriginal = useOriginal;
    }

}
