/*
 * Stand-in for the Google Maps Android API v2 (see MapFragment): where a marker stands and its
 * title.
 */
package com.google.android.gms.maps.model;

public final class MarkerOptions {

    private LatLng position;
    private String title;

    /**
     * Accepts null, which the real position() rejects with IllegalArgumentException.
     */
    public MarkerOptions position(LatLng latLng) {
        position = latLng;
        return this;
    }

    public MarkerOptions title(String text) {
        title = text;
        return this;
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }
}
