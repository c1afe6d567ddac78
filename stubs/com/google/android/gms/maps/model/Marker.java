// Stand-in for Google Maps' com.google.android.gms.maps.model.Marker.
package com.google.android.gms.maps.model;

/** A marker on the stand-in map: a position and an alpha. */
public final class Marker {
    private LatLng position;
    private float alpha;

    public Marker(MarkerOptions options) {
        position = options.position;
        alpha = options.alpha;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public float getAlpha() {
        return alpha;
    }

    public void setAlpha(float alpha) {
        this.alpha = alpha;
    }

    /** Nothing is drawn, so there is nothing to take off. */
    public void remove() {
    }
}
