package unnamed;

import java.util.Set;
import java.util.UUID;

/**
 * Adds nothing to TaggedWorkSpec and only passes the id, spec and tags through.
 */
public final class UuidSetHolder extends TaggedWorkSpec {
  public UuidSetHolder(UUID uuid, TaskSpec storedWorkSpec, Set tags) {
    super(uuid, storedWorkSpec, tags);
  }
}
