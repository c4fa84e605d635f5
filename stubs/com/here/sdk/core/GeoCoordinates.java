// Stand-in for the HERE SDK 4.x (not served by any public registry): com.here.sdk.core.GeoCoordinates.
package com.here.sdk.core;

import androidx.annotation.Nullable;

public final class GeoCoordinates {
    public double latitude;
    public double longitude;

    public GeoCoordinates(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    /** Parses "latitude,longitude" (the form toString writes); null when the text is not that form. */
    @Nullable
    public static GeoCoordinates fromString(String text) {
        String[] parts = text == null ? new String[0] : text.split(",");
        if (parts.length != 2) return null;
        try {
            return new GeoCoordinates(Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim()));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Great-circle distance in metres (haversine, mean earth radius). */
    public double distanceTo(GeoCoordinates other) {
        double dLat = Math.toRadians(other.latitude - latitude);
        double dLng = Math.toRadians(other.longitude - longitude);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(latitude))
                * Math.cos(Math.toRadians(other.latitude)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371000.0 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    @Override
    public String toString() {
        return latitude + "," + longitude;
    }
}
