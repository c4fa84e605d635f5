// Stand-in for the HERE SDK 4.x (not served by any public registry): com.here.sdk.search.SearchCallback.
package com.here.sdk.search;

import androidx.annotation.Nullable;

import java.util.List;

public interface SearchCallback {
    void onSearchCompleted(@Nullable SearchError searchError, @Nullable List<Place> places);
}
