// Stand-in for the HERE SDK 4.x (not served by any public registry): com.here.sdk.search.TextQuery.
package com.here.sdk.search;

import com.here.sdk.core.GeoCoordinates;

public final class TextQuery {
    public static final class Area {
        final GeoCoordinates centerCoordinates;

        public Area(GeoCoordinates centerCoordinates) {
            this.centerCoordinates = centerCoordinates;
        }
    }

    final String query;
    final Area area;

    public TextQuery(String query, Area area) {
        this.query = query;
        this.area = area;
    }
}
