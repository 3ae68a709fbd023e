/*
 * Immutable coordinate pair: both fields are final and set once by the constructor.
 */
package com.ellerix.common.data.bean.parent;

/**
 * A point in degrees.
 */
public class LatLng {

    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
