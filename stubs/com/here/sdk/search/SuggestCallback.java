// Stand-in for the HERE SDK 4.x (not served by any public registry): com.here.sdk.search.SuggestCallback (what SearchEngine.suggest answers through).
package com.here.sdk.search;

import androidx.annotation.Nullable;

import java.util.List;

public interface SuggestCallback {
    void onSuggestCompleted(@Nullable SearchError searchError, @Nullable List<Suggestion> suggestions);
}
