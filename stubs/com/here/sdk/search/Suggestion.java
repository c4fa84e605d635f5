// Stand-in for the HERE SDK 4.x (not served by any public registry): com.here.sdk.search.Suggestion.
package com.here.sdk.search;

import androidx.annotation.Nullable;

public final class Suggestion {
    @Nullable
    private final Place place;

    Suggestion(@Nullable Place place) {
        this.place = place;
    }

    @Nullable
    public Place getPlace() {
        return place;
    }
}
