/*
 * Declares one accessor through which implementers expose their Kotlin CoroutineContext.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

public interface HasCoroutineContext {
    CoroutineContext getCoroutineContext();
}
