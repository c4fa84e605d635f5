package ui.modifier

import ui.node.NodeHolder
import ui.node.NodeOwner

interface Modifier {
    /**
     * A node that keeps its owner, its kind bits and the node it hands out.
     */
    abstract class ModifierNode: NodeHolder {
        @JvmField
        internal var owner: NodeOwner? = null

        /**
         * 0.inv() is -1, so every kind bit starts set.
         */
        @JvmField
        internal var kindSet: Int = 0.inv()

        /**
         * Starts as this node, which getNode then returns.
         */
        @JvmField
        internal var head: ModifierNode = this

        final override fun getNode(): ModifierNode = head
    }

    companion object Default : Modifier {
        override fun toString() = "Modifier"
    }
}
