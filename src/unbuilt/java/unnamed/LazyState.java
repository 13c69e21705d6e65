/*
 * Mutable record with a scope, a two-argument function, a result, a ZC0 reference and started/done
 * flags. It has no behavior of its own.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public final class LazyState {

    public CoroutineScope3 scope;
    public Function2 block;
    public Object result;
    public ZC0 job;
    public boolean isStarted;
    public boolean isDone;
}
