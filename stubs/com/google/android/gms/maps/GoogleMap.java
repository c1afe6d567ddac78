// Stand-in for Google Maps' com.google.android.gms.maps.GoogleMap: keeps the camera position and the
// markers, and calls the camera and marker listeners as the real map does.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

/** The map: camera, markers and their listeners. */
public final class GoogleMap {
    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    public interface OnCameraMoveStartedListener {
        int REASON_GESTURE = 1;
        int REASON_DEVELOPER_ANIMATION = 3;

        void onCameraMoveStarted(int reason);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    private CameraPosition cameraPosition = new CameraPosition(new LatLng(0, 0));
    private OnCameraIdleListener idleListener;
    private OnCameraMoveStartedListener moveStartedListener;
    private OnMarkerClickListener markerClickListener;

    GoogleMap() {
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public void setOnCameraIdleListener(OnCameraIdleListener listener) {
        idleListener = listener;
    }

    public void setOnCameraMoveStartedListener(OnCameraMoveStartedListener listener) {
        moveStartedListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public Marker addMarker(MarkerOptions options) {
        return new Marker(options);
    }

    /** Moves the camera at once: the move starts, the camera gets there, and the map is idle. */
    public void moveCamera(CameraUpdate update) {
        move(update.target, OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION);
    }

    /** What a user's pan to the target does on the real map. */
    public void pan(LatLng target) {
        move(target, OnCameraMoveStartedListener.REASON_GESTURE);
    }

    private void move(LatLng target, int reason) {
        if (moveStartedListener != null) {
            moveStartedListener.onCameraMoveStarted(reason);
        }
        cameraPosition = new CameraPosition(target);
        idle();
    }

    /** The camera stands still: once the map is ready and after each move. */
    void idle() {
        if (idleListener != null) {
            idleListener.onCameraIdle();
        }
    }

    /** What a user's tap on a marker does on the real map. */
    public void tapMarker(Marker marker) {
        if (markerClickListener != null) {
            markerClickListener.onMarkerClick(marker);
        }
    }
}
