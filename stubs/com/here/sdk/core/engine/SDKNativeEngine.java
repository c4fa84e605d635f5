// Stand-in for the HERE SDK 4.x (not served by any public registry): com.here.sdk.core.engine.SDKNativeEngine.
// Keeps the shared engine's options; nothing is contacted.
package com.here.sdk.core.engine;

import android.content.Context;

import com.here.sdk.core.errors.InstantiationErrorException;

public final class SDKNativeEngine {
    private static SDKNativeEngine sharedInstance;
    private final Context context;
    private final SDKOptions options;

    private SDKNativeEngine(Context context, SDKOptions options) {
        this.context = context;
        this.options = options;
    }

    public static synchronized void makeSharedInstance(Context context, SDKOptions options) throws InstantiationErrorException {
        sharedInstance = new SDKNativeEngine(context, options);
    }
}
