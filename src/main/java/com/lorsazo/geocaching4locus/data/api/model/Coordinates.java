/*
 * Holds one immutable latitude and longitude pair, used as the position of users, logs, waypoints
 * and corrected coordinates.
 */
package com.lorsazo.geocaching4locus.data.api.model;

/**
 * A position in degrees. Moshi reads and writes its fields by name.
 */
public final class Coordinates {
    public final double latitude;
    public final double longitude;

    public Coordinates(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
