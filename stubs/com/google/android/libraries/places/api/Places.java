// Stand-in for the Places SDK's Places entry point (Places 6.x is served only with androidx.core above the build's
// 1.6 ceiling and Kotlin 2.4 metadata). Keeps the API key the app initializes it with.
package com.google.android.libraries.places.api;

import android.content.Context;

public final class Places {
    private static String apiKey;

    private Places() {
    }

    public static synchronized void initialize(Context context, String key) {
        apiKey = key;
    }

    public static synchronized boolean isInitialized() {
        return apiKey != null;
    }
}
