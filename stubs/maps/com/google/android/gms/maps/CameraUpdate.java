/*
 * Stand-in for the Google Maps Android API v2 (see MapFragment): a camera move to a point at a
 * zoom level.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdate {

    /**
     * Public fields here; the real CameraUpdate exposes no target or zoom.
     */
    public final LatLng target;
    public final float zoom;

    CameraUpdate(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
