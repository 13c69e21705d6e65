/*
 * Collects the single reply of a unary call for future. onMessage keeps the first value and
 * rejects a second, and onClose completes future from the stored value on an OK status or fails it
 * with a CallStatusException holding the status and trailers.
 */
package unnamed;

public final class UnaryResponseListener extends HashUtils {

  public ByteSupplier value;
  public final ResponseFuture future;
  public boolean hasValue;

  public UnaryResponseListener(ResponseFuture future) {
    this.hasValue = false;
    this.future = future;
  }

  @Override
  public final void onHeaders(CallMetadata headers) {
  }

  @Override
  public final void onClose(Status2 status, CallMetadata trailers) {
    if (status.isOk()) {
      if (!hasValue) {
        Status2 error = Status2.FAILURE.withDescription("No value received for unary call");
        future.setException(new CallStatusException(error, trailers));
      }

      future.set(value);
    } else {
      future.setException(new CallStatusException(status, trailers));
    }
  }

  @Override
  public final void onMessage(ByteSupplier value) {
    if (this.hasValue) {
      throw Status2.FAILURE.withDescription("More than one value received for unary call").asRuntimeException();
    } else {
      this.value = value;
      this.hasValue = true;
    }
  }
}
