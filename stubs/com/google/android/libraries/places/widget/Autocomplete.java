// Stand-in for the Places SDK's widget.Autocomplete (Places is not served under the build's androidx.core 1.6
// ceiling). Reads the place an autocomplete result intent carries.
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
