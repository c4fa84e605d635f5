// Stand-in for the HERE SDK 4.x (not served by any public registry): com.here.sdk.search.SearchError.
package com.here.sdk.search;

public enum SearchError {
    NO_RESULTS_FOUND,
    MAX_ITEMS_OUT_OF_RANGE
}
