package unnamed;

/**
 * A source that remembers when the delegate has reported the end of its data and signals completion once.
 */
public final class ExhaustingSource extends DelegatingSource {

  public boolean exhausted;

  public ExhaustingSource(StreamSource delegate) {
    super(delegate);
  }

  @Override
  public final long read(Buffer2 sink, long byteCount) {
    if (byteCount < 0L) {
      throw new IllegalArgumentException(Strings.prefixed(byteCount, "byteCount < 0: "));
    } else if (closed) {
      throw new IllegalStateException("closed");
    } else if (exhausted) {
      return -1L;
    }
    // The first end of data reports successful completion once. Later reads return -1 without
    // calling the delegate.
    long read = super.read(sink, byteCount);
    if (read == -1L) {
      exhausted = true;
      complete(true, null);
      return -1L;
    } else {
      return read;
    }
  }

  @Override
  public final void close() {
    if (closed) {
      return;
    } else {
      // Closing before the end reports an unsuccessful completion.
      if (!exhausted) {
        complete(false, null);
      }

      closed = true;
    }
  }
}
