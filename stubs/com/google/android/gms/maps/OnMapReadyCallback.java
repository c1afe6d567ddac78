// Stand-in for Google Maps' com.google.android.gms.maps.OnMapReadyCallback.
package com.google.android.gms.maps;

/** Receives the map once it can be used. */
public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
