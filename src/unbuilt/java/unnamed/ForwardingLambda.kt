/*
 * Casts its argument to FocusNode and returns the result of forwarding owner.payload to it.
 */
package unnamed

class ForwardingLambda(val owner: ForwardingOwner, val mode: Int) : (Any?) -> Any?{
    override fun invoke(p1: Any?): Any? {
        when(mode){
            0 -> return (p1 as FocusNode).forward(owner.payload)
            else -> return (p1 as FocusNode).forward(owner.payload)
        }
    }
}
