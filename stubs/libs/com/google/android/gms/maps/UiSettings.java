// Stand-in for Google Maps' UiSettings (not served): the map's on-screen controls, only held here.
package com.google.android.gms.maps;

public final class UiSettings {
    private boolean zoomControls;
    private boolean mapToolbar = true;
    private boolean myLocationButton = true;

    UiSettings() {
    }

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControls = enabled;
    }

    public void setMapToolbarEnabled(boolean enabled) {
        mapToolbar = enabled;
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
        myLocationButton = enabled;
    }
}
