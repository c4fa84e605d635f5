// Stand-in for the Places SDK's widget.Autocomplete, which the served Places 6.x no longer has (only this class;
// the rest of Places is the served library). Reads the place an autocomplete result intent carries.
package com.google.android.libraries.places.widget;

import android.content.Intent;

import com.google.android.libraries.places.api.model.Place;

public final class Autocomplete {
    public static final String EXTRA_PLACE = "places/selected_place";

    private Autocomplete() {
    }

    public static Place getPlaceFromIntent(Intent intent) {
        return intent.getParcelableExtra(EXTRA_PLACE);
    }
}
