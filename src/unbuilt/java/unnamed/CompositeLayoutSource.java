/*
 * Combines layout sources checked in array order: supports is true when any source accepts the
 * class, and layoutFor returns the layout of the first source that does.
 */
package unnamed;

public final class CompositeLayoutSource implements MessageLayoutSource {
  public MessageLayoutSource[] sources;

  @Override
  public final boolean supports(Class clazz) {
    // sources must be set before either method is called; an empty array supports nothing.
    MessageLayoutSource[] sources = this.sources;
    int count = sources.length;

    for (int i = 0; i < count; ++i) {
      MessageLayoutSource source = sources[i];
      if (source.supports(clazz)) {
        return true;
      }
    }

    return false;
  }

  @Override
  public final MessageLayout layoutFor(Class clazz) {
    MessageLayoutSource[] sources = this.sources;
    int count = sources.length;

    for (int i = 0; i < count; ++i) {
      MessageLayoutSource source = sources[i];
      if (source.supports(clazz)) {
        return source.layoutFor(clazz);
      }
    }

    throw new UnsupportedOperationException(
            "No factory is available for message type: " + clazz.getName());
  }
}
