package app.advertising;

import android.content.Context;
import android.os.AsyncTask;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import app.log.LogDispatcher;
import app.prefs.PrefsStore;

/**
 * Reads the Google advertising id in the background and stores it as G_A_ID, which the SDK's
 * requests send as ga_id.
 */
public final class AdvertisingIdFetcher {
    public final Context context;

    public AdvertisingIdFetcher(Context context) {
        this.context = context;
    }

    public final class FetchTask extends AsyncTask<Void, Void, String> {
        @Override
        protected String doInBackground(Void... voids) {
            try {
                AdvertisingIdClient.Info info = AdvertisingIdClient.getAdvertisingIdInfo(context);
                return info == null ? null : info.getId();
            } catch (Exception e) {
                LogDispatcher.logWithContext(context, 1, "NV-AC", "Error = " + e, 0);
                return null;
            }
        }

        @Override
        protected void onPostExecute(String id) {
            if (id != null && !id.isEmpty()) {
                new PrefsStore(context).putString("G_A_ID", id);
                LogDispatcher.log(2, "NV-AC", "GAID = " + id, 1);
            }
        }
    }
}
