/*
 * Limits reads from the underlying AbstractSource to bytesRemaining bytes and reports end of
 * stream once that count reaches zero. If the underlying source ends early, the exchange finishes
 * with a ProtocolException. Closing before the limit is reached tries to drain the remaining bytes
 * briefly.
 */
package unnamed;

import java.io.IOException;
import java.net.ProtocolException;

/**
 * A source that reads a prefix of another source.
 */
public final class FixedLengthSource extends AbstractSource {

  /**
   * This is 0 unless the caller sets it, and at 0 the first read returns -1. Each successful read
   * subtracts the bytes it returned.
   */
  public long bytesRemaining;

  @Override public final long read(Buffer2 sink, long byteCount) {
    if (byteCount < 0) throw new IllegalArgumentException("byteCount < 0: " + byteCount);
    if (closed) throw new IllegalStateException("closed");

    if (bytesRemaining == 0) return -1;

    // This caps the request: with 10 bytes left and a byteCount of 8192, at most 10 bytes are
    // asked for.
    long read = super.read(sink, Math.min(bytesRemaining, byteCount));
    if (read == -1) {
      ProtocolException protocolException =  new ProtocolException("unexpected end of stream");
      finish(false, protocolException);
      throw sneakyThrow(protocolException);
    }
    bytesRemaining -= read;
    // Only reaching exactly zero marks the body complete with finish(true, null).
    if (bytesRemaining == 0) {
      finish(true, null);
    }
    return read;
  }

  @Override
  public final void close() {
    if (closed) return;
    if (bytesRemaining != 0) {
      boolean discarded = false;
      try {
        // waits at most 100 ms
        discarded = SourceUtils.skipAll(this, 100);
      } catch (IOException e) {
        // treated as not discarded
      }
      // If draining throws or returns false, the stream is finished as unsuccessful before it is
      // marked closed.
      if (!discarded) {
        finish(false, null);
      }
    }
    closed = true;
  }

  public FixedLengthSource(HttpCodec codec) {
    super(codec);
  }

  // Throws a checked exception without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast to T is unchecked and erased, so the Throwable leaves unchanged; the
    // RuntimeException return type only lets callers write throw sneakyThrow(...).
    throw (T) thrown;
  }
}
