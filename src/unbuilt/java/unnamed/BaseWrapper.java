/*
 * Adds nothing to BaseWrapperSupport; its constructor hands the wrapped target straight up.
 */
package unnamed;

public class BaseWrapper
extends BaseWrapperSupport {
    public BaseWrapper(WrappedTarget wrappedTarget) {
        super(wrappedTarget);
    }
}
