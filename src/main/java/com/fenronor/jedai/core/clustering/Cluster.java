/*
 * Groups entity ids around a center point fixed at construction; ids can only be added, and
 * repeats collapse because they are kept in a HashSet.
 */
package com.fenronor.jedai.core.clustering;

import java.util.HashSet;
import java.util.Set;

public class Cluster {

    private final double centerLatitude;
    private final double centerLongitude;
    private final Set<Long> entities;

    public Cluster(double latitude, double longitude) {
        entities = new HashSet<>();
        this.centerLatitude = latitude;
        this.centerLongitude = longitude;
    }


    public Cluster(double latitude, double longitude, Set<Long> entities) {
        this.entities = new HashSet<>();
        this.centerLatitude = latitude;
        this.centerLongitude = longitude;
        // Copies the ids into the cluster's own set, so later edits to the caller's set don't
        // reach this cluster.
        this.entities.addAll(entities);
    }


    public void addEntity(long entityId) {
        entities.add(entityId);
    }


    public double getCenterLatitude() {
        return centerLatitude;
    }


    public double getCenterLongitude() {
        return centerLongitude;
    }


    /**
     * Returns the internal set itself, not a copy.
     */
    public Set<Long> getEntities() {
        return entities;
    }

}
