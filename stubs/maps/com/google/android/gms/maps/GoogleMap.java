/*
 * Stand-in for the Google Maps Android API v2 (see MapFragment): keeps the markers and the
 * camera it is given, so that they can be read back.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {

    private final List<MarkerOptions> markers = new ArrayList<MarkerOptions>();
    private CameraUpdate camera;

    /**
     * Returns nothing, unlike the real addMarker, which returns a Marker.
     */
    public final void addMarker(MarkerOptions options) {
        markers.add(options);
    }

    public final void moveCamera(CameraUpdate update) {
        camera = update;
    }

    public List<MarkerOptions> getMarkers() {
        return markers;
    }

    public CameraUpdate getCamera() {
        return camera;
    }
}
