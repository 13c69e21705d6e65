package unnamed;

/** Handler that sets state 5 on every payload it receives. */
public final class DefaultActionHandler extends EventListener {
  @Override
  public final void dispatch(EventPayload payload) {
    payload.setState(5);
  }
}
