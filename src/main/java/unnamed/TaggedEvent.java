/*
 * Holds a timestamp, a name and a raw set of tags, storing the references as given.
 */
package unnamed;

import java.util.HashSet;

public final class TaggedEvent {

  public final Long timestamp;

  public final String name;

  public final HashSet tags;

  public TaggedEvent(Long timestamp, String name, HashSet tags) {
    this.timestamp = timestamp;
    this.name = name;
    this.tags = tags;
  }
}
