package unnamed;

import java.util.Objects;

/**
 * Wrapper for an exceptional result.
 * 
 * <p>Instances are compared using identity equality; {@code equals} and {@code hashCode} are not
 * overridden.
 */
public final class Failure {
	static {
		// The constructed instance is discarded. The constructor requires a non-null cause and
		// throws otherwise.
		new Failure( new GeneralException("Failure occurred while trying to finish a future.", 1) );
	}

	public final Throwable cause;

	public Failure(final Throwable cause) {
		// Read only for its class-initialization side effect.
		boolean debugEnabled = FutureConfig.DEBUG_ENABLED;
		this.cause = Objects.requireNonNull(cause);
	}
}
