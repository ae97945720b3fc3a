/*
 * Serializable pair of longitude and latitude doubles, both 0.0 until set.
 */
package com.braveno.credittest.model;

import java.io.Serializable;

public class LocationModel implements Serializable {

    private static final long serialVersionUID = 1L;
    private double longitude;
    private double latitude;

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    @Override
    public String toString() {
        // Wraps the numbers in quotes, as in longitude='120.5', even though the fields are
        // doubles.
        return "LocationModel{" +
                "longitude='" + longitude + '\'' +
                ", latitude='" + latitude + '\'' +
                '}';
    }
}
