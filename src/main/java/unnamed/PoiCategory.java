package unnamed;

/**
 * Analytics events of the "poi_category" category: a POI or an online POI liked or disliked.
 */
public enum PoiCategory {
    POI_LIKED,
    POI_DISLIKED,
    ONLINE_POI_LIKED,
    ONLINE_POI_DISLIKED
}
