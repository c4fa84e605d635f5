// Stand-in for Google Play services Fitness (play-services-fitness, not served by any public registry): com.google.android.gms.fitness.Fitness.
// HISTORY_API connects at once to the local history store (HistoryClient), which needs no Play services.
package com.google.android.gms.fitness;

import android.content.Context;
import android.os.Looper;

import androidx.annotation.Nullable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;

public final class Fitness {
    private static final Api.ClientKey<LocalFitnessClient> CLIENT_KEY = new Api.ClientKey<>();

    public static final Api<Api.ApiOptions.NoOptions> HISTORY_API = new Api<>("Fitness.HISTORY_API",
            new Api.AbstractClientBuilder<LocalFitnessClient, Api.ApiOptions.NoOptions>() {
                @Override
                public LocalFitnessClient buildClient(Context context, Looper looper, ClientSettings settings,
                        Api.ApiOptions.NoOptions options, ConnectionCallbacks callbacks, OnConnectionFailedListener failedListener) {
                    return new LocalFitnessClient(looper, callbacks);
                }
            }, CLIENT_KEY);

    private Fitness() {
    }

    public static HistoryClient getHistoryClient(Context context, @Nullable GoogleSignInAccount account) {
        return new HistoryClient();
    }
}
