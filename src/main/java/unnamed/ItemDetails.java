/*
 * Immutable holder for nine strings that describe one item, each set once by the constructor and
 * exposed as a public final field.
 */
package unnamed;

public final class ItemDetails {
  public final String id;
  public final String title;
  public final String subtitle;
  public final String description;
  public final String url;
  public final String imageUrl;
  public final String thumbnailUrl;
  public final String category;
  public final String token;

  // The two long values are accepted but not kept.
  public ItemDetails(
          String id,
          String title,
          long ignoredFirst,
          long ignoredSecond,
          String subtitle,
          String description,
          String url,
          String imageUrl,
          String thumbnailUrl,
          String category,
          String token) {
    // Arguments are stored as given with no checks, so any field may be null. Callers must place
    // the two longs between title and subtitle.
    this.id = id;
    this.title = title;
    this.subtitle = subtitle;
    this.description = description;
    this.url = url;
    this.imageUrl = imageUrl;
    this.thumbnailUrl = thumbnailUrl;
    this.category = category;
    this.token = token;
  }
}
