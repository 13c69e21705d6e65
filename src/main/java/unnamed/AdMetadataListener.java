package unnamed;

/** The AdMetadataListener interface is used to listen for AdMetadata events. */
public interface AdMetadataListener {
  /** This is called when this object's AdMetadata has changed. */
  void onAdMetadataChanged();
}
