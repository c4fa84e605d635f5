/*
 * Reads a per-bid JSON array of geofence entries and registers them all with Play services'
 * geofencing client in one request. All of the work happens in the constructor, so building the
 * object is what registers the fences. Each entry becomes a circular, never-expiring fence that
 * watches enter and exit. An empty or missing file only logs, and any exception from reading or
 * parsing is caught and logged, so the constructor never throws.
 */
package app.geofence;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;

import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.location.LocationServices;
import com.welmetix.welmetix.geofence.GeofenceTransitionsIntentService;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import app.device.SdkHelper;
import app.log.LogDispatcher;

/**
 * Registers the geofences of the settings file nv_geofence_<bid>.txt ("nid", "lat", "long",
 * "radius" per entry) with Play services; a transition starts GeofenceTransitionsIntentService,
 * which reads the entry's nid from the request id "<nid>-<index>".
 */
public final class GeofenceFetcher {
    public final Context context;

    @SuppressLint("MissingPermission")
    public GeofenceFetcher(Context context, SharedPreferences prefs) {
        this.context = context;
        // A missing bid gives 0: bid 7 reads nv_geofence_7.txt, and no stored bid reads
        // nv_geofence_0.txt.
        String fileName = "nv_geofence_" + prefs.getInt("bid", 0) + ".txt";
        try {
            JSONArray entries = SdkHelper.readJsonFile(1, context, fileName);
            if (entries == null || entries.length() == 0) {
                LogDispatcher.log(2, "NVLS", "No geofence data in " + fileName, 0);
                return;
            }
            List<Geofence> geofences = new ArrayList<>();
            // A bad entry throws mid-loop, so the catch skips registration of every entry, not
            // only the bad one. The index suffix keeps request ids distinct when two entries share
            // a nid.
            for (int i = 0; i < entries.length(); i++) {
                JSONObject entry = entries.getJSONObject(i);
                geofences.add(new Geofence.Builder()
                        .setRequestId(entry.getString("nid") + "-" + i)
                        .setCircularRegion(entry.getDouble("lat"), entry.getDouble("long"), (float) entry.getDouble("radius"))
                        .setExpirationDuration(Geofence.NEVER_EXPIRE)
                        .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER | Geofence.GEOFENCE_TRANSITION_EXIT)
                        .build());
            }
            // INITIAL_TRIGGER_ENTER fires an enter at once for any fence the device is already
            // inside when it is registered.
            GeofencingRequest request = new GeofencingRequest.Builder()
                    .setInitialTrigger(GeofencingRequest.INITIAL_TRIGGER_ENTER)
                    .addGeofences(geofences)
                    .build();
            // From Android 12 a PendingIntent must state its mutability. It is mutable here so
            // Play services can fill in the transition details.
            int flags = PendingIntent.FLAG_UPDATE_CURRENT | (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_MUTABLE : 0);
            PendingIntent pendingIntent = PendingIntent.getService(context, 0,
                    new Intent(context, GeofenceTransitionsIntentService.class), flags);
            LocationServices.getGeofencingClient(context).addGeofences(request, pendingIntent);
            // The count is of the fences requested; the task that addGeofences returns is not
            // awaited.
            LogDispatcher.log(2, "NVLS", "Geofences registered = " + geofences.size(), 0);
        } catch (Exception e) {
            LogDispatcher.logWithContext(context, 1, "NVLS", "Error1 = " + e, 0);
        }
    }
}
