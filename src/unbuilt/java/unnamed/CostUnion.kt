/*
 * Combines two cost functions pointwise. Each query evaluates both operands with the same
 * arguments and returns the larger result, so the union is never below either side.
 */
package unnamed

/**
 * A [CostFunction] made of [left] and [right].
 * Every value is the larger of the two.
 */
class CostUnion (val left: CostFunction, val right: CostFunction) : CostFunction {
    override fun toString() = "($left \u222a $right)"

    override fun hashCode() : Int {
        // Weights right by 31 and adds left, so swapped operands usually hash differently, which
        // fits the order-sensitive equals.
        return 31 * right.hashCode() + left.hashCode()
    }

    override fun maxSize(pre: Position) : Int {
        return Math.max(left.maxSize(pre), right.maxSize(pre))
    }

    override fun maxSizeWithContext(position: Position, deadline: Deadline) : Int {
        return Math.max(left.maxSizeWithContext(position, deadline), right.maxSizeWithContext(position, deadline))
    }

    override fun maxCount(pre: Position) : Int {
        return Math.max(left.maxCount(pre), right.maxCount(pre))
    }

    override fun maxCountWithContext(position: Position, deadline: Deadline) : Int {
        return Math.max(left.maxCountWithContext(position, deadline), right.maxCountWithContext(position, deadline))
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is CostUnion) {
            return false
        }
        // Operand order matters: (a ∪ b) is not equal to (b ∪ a).
        return (other.left == left) && (other.right == right)
    }
}
