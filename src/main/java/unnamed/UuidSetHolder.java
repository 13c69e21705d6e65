/*
 * Concrete subclass that hands a UUID, a stored WorkSpec and a tag set straight to the
 * TaggedWorkSpec constructor.
 */
package unnamed;

import java.util.Set;
import java.util.UUID;
import androidx.work.impl.model.WorkSpec;

public final class UuidSetHolder extends TaggedWorkSpec {
  public UuidSetHolder(UUID uuid, WorkSpec storedWorkSpec, Set tags) {
    super(uuid, storedWorkSpec, tags);
  }
}
