// Stand-in for Google Tag Manager (play-services-tagmanager, not served by any public registry): TagManager.
package com.google.android.gms.tagmanager;

import android.content.Context;

public final class TagManager {
    private static TagManager instance;
    private final DataLayer dataLayer = new DataLayer();

    private TagManager() {
    }

    public static synchronized TagManager getInstance(Context context) {
        if (instance == null) instance = new TagManager();
        return instance;
    }

    public DataLayer getDataLayer() {
        return dataLayer;
    }
}
