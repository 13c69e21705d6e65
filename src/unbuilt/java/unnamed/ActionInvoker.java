/*
 * Two-argument Kotlin function that passes a stored flag, callback and index, together with a host
 * and a flags value, to CanvasColors.render, and then returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ActionInvoker implements Function2 {
   public final boolean flag;
   public final ComposableContent callback;
   public final int index;

   public ActionInvoker(boolean flag, ComposableContent callback, int unused, int index) {
      this.flag = flag;
      this.callback = callback;
      this.index = index;
   }

   @Override
   public final Object invoke(Object host, Object changed) {
      // The first argument must be a ComposeHost, or this cast throws ClassCastException.
      ComposeHost composeHost = (ComposeHost) host;
      // interleaveBits gets the constant 49 on every call, so the flags passed to render never
      // depend on the arguments.
      int flags = GeneralUtils.interleaveBits(49);
      boolean flag = this.flag;
      ComposableContent callback = this.callback;
      int index = this.index;
      CanvasColors.render(flag, callback, composeHost, flags, index);
      return Unit.INSTANCE;
   }
}
