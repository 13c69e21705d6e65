/*
 * Flow collector that writes every emitted value into a MutableStateImpl and returns Unit, so the
 * emit finishes without suspending.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class ValueEmitter implements FlowCollector {
   public final int kind;
   public final MutableState state;

   public ValueEmitter(MutableState mutableState, int kind) {
      this.kind = kind;
      this.state = mutableState;
   }

   @Override
   public final Object emit(Object value, Continuation continuation) {
      switch (this.kind) {
         case 0:
            // The state is cast to MutableStateImpl, so any other MutableState implementation
            // throws ClassCastException on the first emit.
            MutableStateImpl mutableStateImpl = (MutableStateImpl) this.state;
            mutableStateImpl.setValue(value);
            return Unit.INSTANCE;
         default:
            MutableStateImpl mutableStateImpl2 = (MutableStateImpl) this.state;
            mutableStateImpl2.setValue(value);
            return Unit.INSTANCE;
      }
   }
}
