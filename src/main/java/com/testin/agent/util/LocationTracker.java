/*
 * Keeps a latitude and longitude copied once from a Location when the tracker is built. The
 * getters return them, or 0.0 for both if no Location was found.
 */
package com.testin.agent.util;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

public class LocationTracker {
    private Location location = null;
    private static LocationTracker instance;
    private LocationManager locationManager;
    private double latitude;
    private double longitude;

    private LocationTracker(Context context) {
        this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

        // location is null from its field initialiser, so this branch always runs and c() supplies
        // the starting value.
        if (location == null) {
            location = c();
        }

        if (location != null) {
            updateLocation(location);
        }
    }

    public static native LocationTracker a(Context context);

    private void updateLocation(Location location) {
        this.latitude = location.getLatitude();
        this.longitude = location.getLongitude();
    }

    private native Location c();

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

}
