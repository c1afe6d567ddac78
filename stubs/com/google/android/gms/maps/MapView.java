// Stand-in for Google Maps' com.google.android.gms.maps.MapView: a plain view that holds a stand-in
// GoogleMap; nothing is drawn (Play services and its renderer are not on these machines).
package com.google.android.gms.maps;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The view where the map stands. */
public class MapView extends FrameLayout {
    private final GoogleMap map = new GoogleMap();

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Hands the map over at once: the stand-in has nothing to load. */
    public void getMapAsync(OnMapReadyCallback callback) {
        callback.onMapReady(map);
        map.idle();
    }
}
