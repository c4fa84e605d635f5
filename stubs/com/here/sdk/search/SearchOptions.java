// Stand-in for the HERE SDK 4.x (not served by any public registry): com.here.sdk.search.SearchOptions.
package com.here.sdk.search;

import androidx.annotation.Nullable;

import com.here.sdk.core.LanguageCode;

public final class SearchOptions {
    @Nullable
    public LanguageCode languageCode;
    @Nullable
    public Integer maxItems;
}
