/*
 * Single-method supplier of an RxJava Flowable.
 */
package unnamed;

import io.reactivex.Flowable;

public interface FlowableSource {
   Flowable createFlowable();
}
