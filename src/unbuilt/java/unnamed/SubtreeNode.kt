/*
 * A node with two child links, where rightChild is typed ParentLink but is cast to SubtreeNode
 * wherever it is used, so any other ParentLink there throws ClassCastException. The key operations
 * recurse through the children: containsKey follows leftChild first, while removeKey and
 * refreshKey follow rightChild first.
 */
package unnamed

import kotlin.jvm.internal.Ref

class SubtreeNode : ModifierNodeBase(), Traversable, ParentLink, Linkable {
    var leftChild: SubtreeNode? = null
    var rightChild: ParentLink? = null
    var lastUpdate: Long = 0

    public override fun getValue(): Any? {
        return UnitValue.KEY
    }

    public override fun setUpdate(v: Long) {
        lastUpdate = v
    }

    override fun onReset() {
        rightChild = null
        leftChild = null
    }

    fun containsKey(lr: AnalyticsBridge): Boolean {
        val left = leftChild
        if (left == null) {
            val right = rightChild
            if (right != null) {
                return (right as SubtreeNode).containsKey(lr)
            }
            return false
        }
        return left.containsKey(lr)
    }

    fun removeKey(lr: AnalyticsBridge) {
        val right = rightChild
        if (right == null) {
            leftChild?.removeKey(lr)
        } else {
            (right as SubtreeNode).removeKey(lr)
        }
    }

    fun clearKey(lr: AnalyticsBridge) {
        (rightChild as SubtreeNode?)?.clearKey(lr)
        leftChild?.clearKey(lr)
        leftChild = null
    }

    fun updateKey(lr: AnalyticsBridge) {
        var rc: SubtreeNode? = null
        val lc = leftChild
        // The current leftChild stays if it still matches lr's position; otherwise a subtree visit
        // picks a new candidate, but only while attached, and the pick may be null.
        if ((lc == null) || !SubtreeMatcher.matches(lc, DimensionUtils.positionOf(lr))) {
            if (node.isAttached) {
                val ref: Ref.ObjectRef<Any?> = Ref.ObjectRef<Any?>()
                CommonUtils.visitSubtreeNodes(this, subtreeVisitor(ref, this, lr))
                rc = ref.element as SubtreeNode?
            }
        } else {
            rc = lc
        }

        // A newly found child is re-keyed and rightChild is cleared, while a lost child is cleared
        // and rightChild is re-keyed. A changed child replaces and clears the old one, and an
        // unchanged child is only updated. With neither, rightChild is updated.
        if (rc != null && lc == null) {
            rc.removeKey(lr)
            rc.updateKey(lr)
            (rightChild as SubtreeNode?)?.clearKey(lr)
        } else if (rc == null && lc != null) {
            (rightChild as SubtreeNode?)?.let { right ->
                right.removeKey(lr)
                right.updateKey(lr)
            }
            lc.clearKey(lr)
        } else if (rc != lc) {
            if (rc != null) {
                rc.removeKey(lr)
                rc.updateKey(lr)
            }
            lc?.clearKey(lr)
        } else if (rc != null) {
            rc.updateKey(lr)
        } else {
            (rightChild as SubtreeNode?)?.updateKey(lr)
        }

        leftChild = rc
    }

    fun refreshKey(lr: AnalyticsBridge) {
        val right = rightChild
        if (right == null) {
            leftChild?.refreshKey(lr)
        } else {
            (right as SubtreeNode).refreshKey(lr)
        }
    }
}
