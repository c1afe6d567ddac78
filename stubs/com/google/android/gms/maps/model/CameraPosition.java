// Stand-in for Google Maps' com.google.android.gms.maps.model.CameraPosition.
package com.google.android.gms.maps.model;

/** Where the map's camera points. */
public final class CameraPosition {
    public final LatLng target;

    public CameraPosition(LatLng target) {
        this.target = target;
    }
}
