/*
 * Holds the Source resources of one named, sequenced entry of a ResourceCache. Closing the group
 * closes each resource in array order through IoUtils.
 */
package unnamed;

import java.io.Closeable;

public final class ResourceGroup implements Closeable {
  public final ResourceCache owner;
  public final String name;
  public final long sequence;
  public final Source[] resources;

  public ResourceGroup(ResourceCache owner, String name, long sequence, Source[] resources) {
    this.owner = owner;
    this.name = name;
    this.sequence = sequence;
    this.resources = resources;
  }

  public void close() {
    for (Source resource : resources) {
      IoUtils.close(resource);
    }
  }
}
