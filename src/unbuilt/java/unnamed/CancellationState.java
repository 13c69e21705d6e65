/*
 * Immutable cancelled flag with an optional cause. The shared cause-free constants exist only when
 * cancellation causes are disabled; when they are enabled both stay null and states must be made
 * with the constructor.
 */
package unnamed;

import java.util.concurrent.CancellationException;

/** Immutable representation of a cancellation state. */
public final class CancellationState {
  public static CancellationState CANCELLED;
  public static CancellationState NOT_CANCELLED;
  public final boolean cancelled;
  public final CancellationException cause;

  static {
    if (FutureConfig.cancellationCausesEnabled) {
      NOT_CANCELLED = null;
      CANCELLED = null;
    } else {
      NOT_CANCELLED = new CancellationState(false, null);
      CANCELLED = new CancellationState(true, null);
    }
  }

  public CancellationState(boolean cancelled, CancellationException cause) {
    this.cancelled = cancelled;
    this.cause = cause;
  }
}
