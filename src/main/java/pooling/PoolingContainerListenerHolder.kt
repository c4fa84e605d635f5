/*
 * Holds one view's pooling-container listeners, in the order added.
 */
package pooling

import java.util.ArrayList

internal class PoolingContainerListenerHolder {
    val listeners = ArrayList<PoolingContainerListener>()
}
