// Stand-in for Google Cloud Messaging (play-services-gcm, not served by any public registry): GoogleCloudMessaging.
// The app only declares a field of this type.
package com.google.android.gms.gcm;

public final class GoogleCloudMessaging {
    private GoogleCloudMessaging() {
    }
}
