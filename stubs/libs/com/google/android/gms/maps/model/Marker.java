// Stand-in for Google Maps' Marker (not served): a marker (its options: position, title) that the map
// holds until remove().
package com.google.android.gms.maps.model;

import java.util.List;

public final class Marker {
    private final List<Marker> mapMarkers;
    private final MarkerOptions options;

    /** Made by GoogleMap.addMarker: mapMarkers is the list of the markers the map holds. */
    public Marker(List<Marker> mapMarkers, MarkerOptions options) {
        this.mapMarkers = mapMarkers;
        this.options = options;
    }

    public void remove() {
        mapMarkers.remove(this);
    }
}
