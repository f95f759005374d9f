/*
 * An immutable pair of latitude and longitude; nothing checks their ranges.
 */
package com.quavafen.base.location;

/**
 * A position in degrees.
 */
public class LatLng {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
