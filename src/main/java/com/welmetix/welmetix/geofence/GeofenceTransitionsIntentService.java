/*
 * Turns a geofence transition intent into local push notifications. onHandleIntent rebuilds the
 * event from raw intent extras and applies a cooldown read from preferences. It then applies a
 * two-hour cooldown for each nid, loads cached payloads from a private file, and gives the first
 * payload whose nid matches each triggered geofence to handlePushPayload. handlePushPayload picks
 * a standard, big-picture or carousel layout, records when the nid was shown, and sends a view
 * stat; showNotification builds the notification with its click and button intents. The fields
 * pushType, tag and carouselItems carry per-payload state into showNotification, and the two
 * AsyncTask inner classes download images before notifying.
 */
package com.welmetix.welmetix.geofence;

import androidx.core.app.NotificationCompat;
import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.media.AudioManager;
import android.media.RingtoneManager;
import android.os.AsyncTask;
import android.os.Parcel;
import android.os.Vibrator;

import app.analytics.StatsSender2;
import app.push.ButtonStyler;
import app.device.ResourceHelper;
import geofencing.GeofenceItem;
import geofencing.GeofencingEvent;
import location.ParcelableGeofence;
import app.log.LogDispatcher;
import app.prefs.PrefsStore;
import app.push2.BitmapHexCodec;
import app.push2.ManifestConfig;

import com.welmetix.welmetix.internal.NVClickHandler;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zalberen.com.zalberen.R;


/**
 * Handles geofence transition intents. It checks the time-based and per-nid blocks, loads the
 * cached payloads for this bid, and shows a push for each triggered geofence whose nid matches a
 * payload. The fields hold per-push state that showNotification reads and each task copies when
 * it is created.
 */
public class GeofenceTransitionsIntentService extends IntentService {
    /**
     * Taken from the payload's "tag" in handlePushPayload, or null when it is absent; when
     * non-empty it becomes the notification tag, so one nid with different tags gives separate
     * notifications.
     */
    public String tag;
    /**
     * Starts empty and is replaced only by type "3" payloads, so it keeps the last carousel
     * handled by this instance until another one replaces it.
     */
    public JSONArray carouselItems = new JSONArray();
    /**
     * Private file that holds the cached payload array, named from bid in onHandleIntent: bid 7
     * gives "nv_geofence_7.txt".
     */
    public String fileName;
    /**
     * Taken from the manifest config, falling back to the "bid" preference, then to 0.
     */
    public int bid;
    /**
     * Request id strings of the triggering geofences for the current intent; rebuilt on each
     * intent that has cached data.
     */
    public ArrayList geofenceIds;
    /**
     * Recreated at the start of each intent and used for the cooldown keys
     * nv_GeoTransactionalEventStoredDate, nv_blockGeofencePushForHours and nv_GeofenceNidAndTime.
     */
    public PrefsStore prefs;
    /**
     * Fresh for each intent; gets "Geo-PUSH-NID" and "Geo-Payload" and is passed with several log
     * calls and to both download tasks.
     */
    public JSONObject debugInfo;
    /**
     * Working copy of the nid/time list that handlePushPayload writes back under
     * nv_GeofenceNidAndTime.
     */
    public JSONArray nidTimeArray;
    /**
     * Set to this at the start of onHandleIntent and used as the Context in some calls.
     */
    public GeofenceTransitionsIntentService service;
    /**
     * Payload array parsed from fileName; stays null until a read in the retry loop succeeds.
     */
    public JSONArray cachedData = null;
    /**
     * Payload "type" of the push being handled, or null when missing; read by showNotification and
     * copied by GeofenceRichImageTask when the task is created.
     */
    public String pushType = null;

    /**
     * IntentService uses this name for its worker thread; onHandleIntent runs there, one intent at
     * a time.
     */
    public GeofenceTransitionsIntentService() {
        super("GeofenceTransitionsIntentService");
    }

    /**
     * Runs the gates in order: it builds the event, rejects errors and unwanted transitions,
     * checks the stored-date cooldown, loads the payload file, then checks each geofence against
     * the per-nid cooldown. Every rejection returns or skips quietly, after logging.
     */
    @Override
    public final void onHandleIntent(Intent intent) {
        // The remaining setup depends on a Context, so this assignment comes first.
        service = this;
        LogDispatcher.logWithContext(this, 2, "NV-GTIS", "InGeoService!!!!!", ZERO);
        prefs = new PrefsStore(service);
        ManifestConfig mi = new ManifestConfig(service);
        bid = mi.bid;
        // A zero bid from the manifest means it was not configured there, so the stored preference
        // is used; if both are 0 the file name still uses 0.
        if (bid == 0) {
            bid = prefs.getPrefs().getInt("bid", 0);
        }
        fileName = "nv_geofence_" + bid + ".txt";
        JSONArray geofenceDataArray = new JSONArray();
        debugInfo = new JSONObject();
        GeofencingEvent geofencingEvent = null;
        if (intent != null) {
            // The extras are read directly by key, with -1 as the value for "absent" for both the
            // error code and the transition.
            int errorCode = intent.getIntExtra("gms_error_code", -1);
            int transition = intent.getIntExtra("com.google.android.location.intent.extra.transition", -1);
            // Only transitions 1, 2 and 4 are kept; any other value becomes -1.
            if (transition != 1 && transition != 2 && transition != 4) {
                transition = -1;
            }
            // The list extra holds one byte array per geofence, not parcelable objects, so each
            // one is rebuilt by hand below.
            ArrayList geofenceBytes = (ArrayList) intent.getSerializableExtra("com.google.android.location.intent.extra.geofence_list");
            ArrayList triggeringGeofences = null;
            if (geofenceBytes != null) {
                triggeringGeofences = new ArrayList(geofenceBytes.size());
                int size = geofenceBytes.size();
                for (int count = 0; count < size; count++) {
                    // each geofence arrives as a marshalled parcel
                    byte[] bytes = (byte[]) geofenceBytes.get(count);
                    Parcel parcel = Parcel.obtain();
                    // unmarshall leaves the read position at the end of the data; resetting it to
                    // 0 lets createFromParcel read from the start.
                    parcel.unmarshall(bytes, 0, bytes.length);
                    parcel.setDataPosition(0);
                    ParcelableGeofence geofence = ParcelableGeofence.CREATOR.createFromParcel(parcel);
                    // Recycling returns the parcel to the pool; the geofence object built from it
                    // is already complete.
                    parcel.recycle();
                    triggeringGeofences.add(geofence);
                }
            }
            Location triggeringLocation = (Location) intent.getParcelableExtra("com.google.android.location.intent.extra.triggering_location");
            // An event exists only if geofences were sent or an error code was set; otherwise
            // geofencingEvent stays null and the intent does nothing.
            if (triggeringGeofences != null || errorCode != -1) {
                geofencingEvent = new GeofencingEvent(errorCode, transition, triggeringGeofences);
            }
        }

        if (geofencingEvent != null) {
            // Any error code other than -1 ends handling after logging debugInfo, whatever
            // geofences came with it.
            if (geofencingEvent.errorCode != -1) {
                LogDispatcher.logWithContextAndData(this, 1, "NV-GTIS", "////---------Geofence Error--------////", 1, debugInfo);
                return;
            }
            // Transition 4 passes the earlier filter but stops here, as does -1.
            if (geofencingEvent.geofenceTransition != 1 &&     // "1" is for geofence entry.
                    geofencingEvent.geofenceTransition != 2)  // "2" is for geofence exit.
            {
                return;
            }
            // An empty stored date disables the time-based block completely, and allowedOrNot
            // stays true.
            String storedDate = prefs.getPrefs().getString("nv_GeoTransactionalEventStoredDate", "");
            LogDispatcher.logWithContext(this, 2, "NV-GTIS", "EventStoredLastDate = " + storedDate, 2);
            Boolean allowedOrNot = true;
            if (storedDate != null && !storedDate.isEmpty()) {
                if (prefs.getPrefs().contains("nv_blockGeofencePushForHours")) {
                    // The stored count is compared with the elapsed minutes further down, and the
                    // value 0 or below skips the check.
                    long minutesCount = prefs.getPrefs().getLong("nv_blockGeofencePushForHours", 0);
                    LogDispatcher.logWithContext(this, 2, "NV-GTIS", "Geo Push blocked for " + minutesCount + " hrs.", 0);

                    if (minutesCount > 0) {
                        // Each nested try tests the next candidate pattern against storedDate; the
                        // first pattern that parses is kept in DATE_FORMAT. If none parse, the
                        // final fallback pattern is used and the parse below is expected to throw.
                        String DATE_FORMAT = "dd-MMM-hh:mm aaa";
                        SimpleDateFormat formatter = new SimpleDateFormat(DATE_FORMAT, Locale.ENGLISH);
                        try {
                            formatter.parse(storedDate);
                            DATE_FORMAT = "dd-MMM-hh:mm aaa";
                        } catch (ParseException e) {
                            try {
                                DATE_FORMAT = "MM-dd HH:mm";
                                formatter = new SimpleDateFormat(DATE_FORMAT, Locale.ENGLISH);
                                formatter.parse(storedDate);
                                DATE_FORMAT = "MM-dd HH:mm";
                            } catch (ParseException f) {
                                try {
                                    DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";
                                    formatter = new SimpleDateFormat(DATE_FORMAT, Locale.ENGLISH);
                                    formatter.parse(storedDate);
                                    DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";
                                } catch (ParseException g) {
                                    try {
                                        DATE_FORMAT = "MM-dd-yyyy h:mm a";
                                        formatter = new SimpleDateFormat(DATE_FORMAT, Locale.ENGLISH);
                                        formatter.parse(storedDate);
                                        DATE_FORMAT = "MM-dd-yyyy h:mm a";
                                    } catch (ParseException h) {
                                        try {
                                            DATE_FORMAT = "E, d MMM yyyy HH:mm:ss";
                                            formatter = new SimpleDateFormat(DATE_FORMAT, Locale.ENGLISH);
                                            formatter.parse(storedDate);
                                            DATE_FORMAT = "E, d MMM yyyy HH:mm:ss";
                                        } catch (ParseException i) {
                                            try {
                                                DATE_FORMAT = "MMM d, h:mm a";
                                                formatter = new SimpleDateFormat(DATE_FORMAT, Locale.ENGLISH);
                                                formatter.parse(storedDate);
                                                DATE_FORMAT = "MMM d, h:mm a";
                                            } catch (ParseException j) {
                                                try {
                                                    DATE_FORMAT = "dd/MM/yyyy h:mm a";
                                                    formatter = new SimpleDateFormat(DATE_FORMAT, Locale.ENGLISH);
                                                    formatter.parse(storedDate);
                                                    DATE_FORMAT = "dd/MM/yyyy h:mm a";
                                                } catch (ParseException k) {
                                                    try {
                                                        DATE_FORMAT = "MM-dd-yyyy HH:mm";
                                                        formatter = new SimpleDateFormat(DATE_FORMAT, Locale.ENGLISH);
                                                        formatter.parse(storedDate);
                                                        DATE_FORMAT = "MM-dd-yyyy HH:mm";
                                                    } catch (ParseException l) {
                                                        try {
                                                            DATE_FORMAT = "dd-MMM-yyyy hh:mm aaa";
                                                            formatter = new SimpleDateFormat(DATE_FORMAT, Locale.ENGLISH);
                                                            formatter.parse(storedDate);
                                                            DATE_FORMAT = "dd-MMM-yyyy hh:mm aaa";
                                                        } catch (ParseException m) {
                                                            DATE_FORMAT = "dd-MMM-HH:mm aaa";
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // The current time is formatted and re-parsed with the same pattern, so
                        // both dates lose the same fields. With "MM-dd HH:mm", the stored value
                        // "03-15 10:00" and the current value "03-15 12:30" both land in the same
                        // default year, giving 150 minutes.
                        LogDispatcher.logWithContext(this, 2, "NV-GTIS", "Geo-DateFormat-Style = " + DATE_FORMAT, 0);
                        Date dateObj1, dateObj2;
                        try {
                            Calendar now = Calendar.getInstance();
                            SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT, Locale.ENGLISH);
                            String strDate = sdf.format(now.getTime());

                            dateObj1 = sdf.parse(storedDate);
                            dateObj2 = sdf.parse(strDate);
                            // A stored date later than now gives a negative difference, which is
                            // always below a positive minutesCount, so pushes stay blocked.
                            long difference = dateObj2.getTime() - dateObj1.getTime();
                            long minDiff = TimeUnit.MILLISECONDS.toMinutes(difference);
                            LogDispatcher.logWithContext(this, 2, "NV-GTIS", "difference = " + difference + "     minDiff = " + minDiff, 2);

                            // Example: minutesCount 240 and minDiff 150 leave 90 minutes; 90 is
                            // above 60, so the log reports 90 / 60 = 1 hour(s) by integer
                            // division.
                            if (minDiff >= minutesCount) {
                                allowedOrNot = true;
                            } else {
                                long diff = minutesCount - minDiff;
                                String type = " min(s)";
                                if (diff > 60) {
                                    diff = diff / 60;
                                    type = " hour(s)";
                                }
                                LogDispatcher.logWithContext(this, 2, "NV-GTIS", "Geofence push has been stopped for " + (minutesCount / 60) + " hour(s). It will be resumed in " + diff + type, 1);
                                allowedOrNot = false;
                            }

                        } catch (ParseException e) {
                            // If parsing fails here, allowedOrNot keeps its initial true and the
                            // push goes ahead.
                            LogDispatcher.logWithContext(this, 1, "NV-GTIS", "Error69 = " + e, ZERO);
                        }
                    }
                }
            }

            if (allowedOrNot) {
                JSONArray jsonArr = null;

                // The file may not be ready yet, so it is read up to 20 times with a 1-second
                // pause after each failure, about 20 seconds at most. Any failure, including an
                // empty file that fails JSON parsing, resets jsonArr to null and triggers another
                // try.
                for (int cyc = 0; cyc < 20; cyc++) {
                    try {
                        InputStream inputStream = openFileInput(fileName);
                        if (inputStream != null) {
                            InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
                            BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                            String receiveString = "";
                            StringBuilder stringBuilder = new StringBuilder();
                            // Lines are joined without separators, which is safe for JSON whose
                            // line breaks are only whitespace.
                            while ((receiveString = bufferedReader.readLine()) != null) {
                                stringBuilder.append(receiveString);
                            }
                            inputStream.close();
                            receiveString = stringBuilder.toString();
                            jsonArr = new JSONArray(receiveString);
                        }
                    } catch (FileNotFoundException e) {
                        LogDispatcher.logWithContext(this, 1, "NV-GTIS", "Error63 = " + e, ZERO);
                        jsonArr = null;
                    } catch (java.io.IOException e) {
                        LogDispatcher.logWithContext(this, 1, "NV-GTIS", "Error64 = " + e, ZERO);
                        jsonArr = null;
                    } catch (JSONException e) {
                        LogDispatcher.logWithContext(this, 1, "NV-GTIS", "Error65 = " + e, ZERO);
                        jsonArr = null;
                    } catch (Exception e) {
                        LogDispatcher.logWithContext(this, 1, "NV-GTIS", "Error66 = " + e, ZERO);
                        jsonArr = null;
                    } catch (StackOverflowError e) {
                        LogDispatcher.logWithContext(this, 1, "NV-GTIS", "Error67 = " + e, ZERO);
                        jsonArr = null;
                    } catch (Throwable e) {
                        LogDispatcher.logWithContext(this, 1, "NV-GTIS", "Error68 = " + e, ZERO);
                        jsonArr = null;
                    }
                    // Copied to the field on every pass, so after 20 failures cachedData is null
                    // and no geofence is processed.
                    cachedData = jsonArr;
                    // data recieved successfully from file
                    if (cachedData != null) {
                        LogDispatcher.logWithContext(this, 3, "NV-GTIS", "Data fetched from file.", ZERO);
                        break;
                    }
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        LogDispatcher.logWithContext(this, 1, "NV-GTIS", "Error1 = " + e, ZERO);
                    }
                }
                if (cachedData != null) {
                    List geofenceList = geofencingEvent.triggeringGeofences;

                    // Request ids are collected first so that the nid for each one can be derived
                    // below.
                    geofenceIds = new ArrayList();
                    // looping ALL geofences that are triggered.
                    for (Object obj : geofenceList) {
                        geofenceIds.add(((GeofenceItem) obj).getRequestId());
                    }

                    // looping ALL geofences that are triggered.
                    for (int geoIdCount = 0; geoIdCount < geofenceIds.size(); geoIdCount++) {
                        String nid = (String) geofenceIds.get(geoIdCount);
                        // Each request id must contain "-", since the nid is the text before the
                        // first hyphen: "42-home" gives "42". An id with no hyphen makes substring
                        // throw.
                        nid = nid.substring(0, nid.indexOf("-"));

                        try {
                            debugInfo.put("Geo-PUSH-NID", nid);
                        } catch (JSONException e) {
                            LogDispatcher.logWithContext(this, 1, "NV-GTIS", "Error73 = " + e, ZERO);
                        }

                        // The stored list holds {nv_nid, nv_time} objects. It is rebuilt into
                        // tempArray: entries for other nids are kept, a matching entry is kept
                        // only while its window is still open, and expired matches are dropped.
                        String nidStr = prefs.getPrefs().getString("nv_GeofenceNidAndTime", "");
                        JSONArray tempArray = new JSONArray();
                        Boolean nidRestricted = false;
                        if (nidStr != null && !nidStr.isEmpty()) {
                            try {
                                JSONArray nidArray = new JSONArray(nidStr);
                                for (int count = 0; count < nidArray.length(); count++) {
                                    JSONObject nidObj = nidArray.getJSONObject(count);
                                    if (nidObj.getString("nv_nid").equals(nid)) {
                                        long oldTime = nidObj.getLong("nv_time");
                                        // The window is 2 h = 7,200,000 ms after nv_time. Stored
                                        // at T and checked at T+90 min, the entry is kept, the log
                                        // says 30 minutes remain, and the nid is blocked; at T+3 h
                                        // the entry is removed and the push goes ahead.
                                        long updatedTime = oldTime + (1000 * 60 * 60 * 2);
                                        long currentTime = System.currentTimeMillis();
                                        if (updatedTime > currentTime) {
                                            tempArray.put(nidObj);
                                            try {
                                                long diff = (updatedTime - System.currentTimeMillis());
                                                long seconds = diff / 1000;
                                                long minutes = seconds / 60;
                                                LogDispatcher.logWithContext(service, 2, "NV-GTIS", "Push will resume after " + minutes + " minutes", 1);
                                            } catch (Exception e) {
                                                LogDispatcher.logWithContext(this, 1, "NV-GTIS", "Error6 = " + e, ZERO);
                                            }
                                            LogDispatcher.logWithContext(service, 3, "NV-GTIS", "Geofence ---> 2hr check activated.", ZERO);
                                            nidRestricted = true;
                                        } else {
                                            // expired entries are dropped from the stored list
                                            nidRestricted = false;
                                        }
                                    } else {
                                        tempArray.put(nidObj);
                                    }
                                }
                            } catch (JSONException e) {
                                LogDispatcher.logWithContext(this, 1, "NV-GTIS", "Error7 = " + e, ZERO);
                            }
                            // The pruned list is written back even when no entry matched, which
                            // clears expired entries for this nid only. It is written only when
                            // something was stored.
                            prefs.putString("nv_GeofenceNidAndTime", tempArray.toString());
                        }
                        LogDispatcher.logWithContext(this, 2, "NV-GTIS", "NidRestricted = " + nidRestricted, ZERO);
                        if (!nidRestricted) {
                            JSONObject data;
                            // Payloads are scanned in file order. The first one whose "nid"
                            // matches is handled and the loop breaks, so each triggered geofence
                            // shows at most one push.
                            for (int count = 0; count < cachedData.length(); count++) {
                                try {
                                    data = cachedData.getJSONObject(count);
                                } catch (JSONException e) {
                                    LogDispatcher.logWithContext(this, 1, "NV-GTIS", "Error2 = " + e, ZERO);
                                    data = null;
                                }

                                // A payload with no "nid" keeps the empty id, which never equals a
                                // derived nid, so it is skipped.
                                String id = "";
                                try {
                                    id = data.getString("nid");
                                } catch (JSONException e) {
                                    LogDispatcher.logWithContext(this, 1, "NV-GTIS", "Error3 = " + e, ZERO);
                                }
                                try {
                                    if (id.equals(nid)) {
                                        handlePushPayload(data);
                                        // debugInfo is updated after handlePushPayload, so the
                                        // payload is recorded only if handling does not throw
                                        // first.
                                        debugInfo.put("Geo-Payload", data);
                                        break;
                                    }
                                } catch (Exception e) {
                                    LogDispatcher.logWithContext(this, 1, "NV-GTIS", "Error5 = " + e, ZERO);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Reads the common payload fields, then sends the payload to a display path chosen by "type".
     * After that it records the nid in the cooldown list and sends a "views" stat. Both follow-ups
     * also run for paths whose notification appears later, after an asynchronous download.
     */
    public final void handlePushPayload(JSONObject data) {

        String bigUrl = null;
        String actionParams = null;
        String nid = null;
        String sid = null;
        String stats_url = null;

        try {
            actionParams = data.getString("actionParams");
        } catch (Exception e) {
            LogDispatcher.logWithContext(this, 1, "NV-GTIS", "Error8 = " + e, ZERO);
        }
        try {
            // Written to the field rather than a local, because showNotification and
            // GeofenceRichImageTask read pushType from the instance.
            pushType = data.getString("type");
        } catch (JSONException e) {
            LogDispatcher.logWithContext(this, 1, "NV-GTIS", "Error9 = " + e, ZERO);
            pushType = null;
        }
        try {
            nid = data.getString("nid");
        } catch (JSONException e) {
            LogDispatcher.logWithContext(this, 1, "NV-GTIS", "Error10 = " + e, ZERO);
        }
        try {
            sid = data.getString("sid");
        } catch (JSONException e) {
            LogDispatcher.logWithContext(this, 1, "NV-GTIS", "Error11 = " + e, ZERO);
        }
        try {
            bigUrl = data.getString("bigUrl");
        } catch (JSONException e) {
            LogDispatcher.logWithContext(this, 1, "NV-GTIS", "Error12 = " + e, ZERO);
        }
        try {
            stats_url = data.getString("stats_url");
            // A literal "null" string from the payload counts as no stats URL, so the default
            // StatsSender2 constructor is used at the end.
            if (stats_url == null || stats_url.isEmpty() || stats_url.equals("null")) {
                stats_url = null;
            }
        } catch (Exception e) {
            LogDispatcher.logWithContext(this, 1, "NV-GTIS", "Error71 = " + e, ZERO);
            stats_url = null;
        }
        try {
            // Also set on the field for the same reason as pushType; a missing tag becomes null so
            // the notification is posted without a tag.
            tag = data.getString("tag");
        } catch (Exception e) {
            LogDispatcher.logWithContext(this, 1, "NV-GTIS", "Error13 = " + e, ZERO);
            tag = null;
        }
        if (pushType == null) {
            LogDispatcher.logWithData(2, "NV-GTIS", "\"type\" is NULL. So, push will be shown as Standard.", 2, debugInfo);
            showNotification(GeofenceTransitionsIntentService.this, data, null, nid, sid, actionParams);
        } else switch (pushType) {
            case "1":
                showNotification(GeofenceTransitionsIntentService.this, data, null, nid, sid, actionParams);
                break;
            case "2":
                // Type "2" needs a non-empty bigUrl; without one the push falls back to the
                // standard layout right away.
                if (bigUrl != null && !bigUrl.isEmpty()) {
                    String title = null;
                    String message = null;

                    try {
                        title = data.getString("title");
                    } catch (JSONException e) {
                        LogDispatcher.logWithContext(this, 1, "NV-GTIS", "Error25 = " + e, ZERO);
                    }
                    try {
                        bigUrl = data.getString("bigUrl");
                    } catch (JSONException e) {
                        LogDispatcher.logWithContext(this, 1, "NV-GTIS", "Error26 = " + e, ZERO);
                    }
                    try {
                        message = data.getString("message");
                    } catch (JSONException e) {
                        LogDispatcher.logWithContext(this, 1, "NV-GTIS", "Error27 = " + e, ZERO);
                    }
                    String summary = null;
                    try {
                        summary = data.getString("summary");
                    } catch (JSONException e) {
                        LogDispatcher.logWithContext(this, 1, "NV-GTIS", "Error28 = " + e, ZERO);
                    }
                    NotificationCompat.BigPictureStyle mRichData = new NotificationCompat.BigPictureStyle();
                    mRichData.setBigContentTitle(title);
                    // The summary text comes from "message", not from the "summary" read above,
                    // and is left unset when the message is empty.
                    if (message != null && !message.isEmpty()) {
                        mRichData.setSummaryText(message + "");
                    }

                    // The image is downloaded in the background; the task calls showNotification
                    // with the picture, or without it if the download fails.
                    new GeofenceRichImageTask(mRichData, GeofenceTransitionsIntentService.this, data, nid, sid, actionParams).execute(bigUrl);
                } else {
                    LogDispatcher.logWithData(2, "NV-GTIS", "\"bigurl\" is NULL/EMpty. So, push will be shown as Standard.", 2, debugInfo);
                    showNotification(GeofenceTransitionsIntentService.this, data, null, nid, sid, actionParams);
                }
                break;
            case "3":
                String title = null;
                String message = null;
                try {
                    // The carousel is a JSON string stored under "crousel". Parsing it replaces
                    // the carouselItems field, which showNotification later uses for the first
                    // slide's target and URL.
                    carouselItems = new JSONArray(data.getString("crousel"));
                    try {
                        // The big picture comes from the first item's "d" and is read before the
                        // loop below rewrites that item. If it is missing, bigUrl is null, the
                        // download throws, is logged, and the push falls back to standard.
                        bigUrl = carouselItems.getJSONObject(0).getString("d");
                    } catch (JSONException e) {
                        LogDispatcher.logWithContext(this, 1, "NV-GTIS", "Error15 = " + e, ZERO);
                        bigUrl = null;
                    }
                    try {
                        actionParams = data.getString("actionParams");
                    } catch (Exception e) {
                        LogDispatcher.logWithContext(this, 1, "NV-GTIS", "Error16 = " + e, ZERO);
                    }
                    // Each item is replaced in place by a new object with the same k and v and
                    // with d turned into hex bitmap data. Only item 0 also carries the action
                    // params; a failing item keeps its original object.
                    for (int count = 0; count < carouselItems.length(); count++) {
                        try {
                            JSONObject obj = new JSONObject();
                            if (count == 0) {
                                obj.put("actnPrmsAry", actionParams);
                            }
                            obj.put("k", carouselItems.getJSONObject(count).getString("k"));
                            obj.put("v", carouselItems.getJSONObject(count).getString("v"));
                            obj.put("d", BitmapHexCodec.fetchBitmapHex(carouselItems.getJSONObject(count).getString("d")));
                            carouselItems.put(count, obj);
                        } catch (Exception e) {
                            LogDispatcher.logWithContext(this, 1, "NV-GTIS", "Error17 = " + e, ZERO);
                        }
                    }
                    try {
                        // The rewritten carousel is saved privately as
                        // crousel_file_custom_<nid>.txt; a write failure is logged and the
                        // notification is still attempted.
                        OutputStreamWriter outputStreamWriter = new OutputStreamWriter(openFileOutput("crousel_file_custom_" + nid + ".txt", Context.MODE_PRIVATE));
                        outputStreamWriter.write(carouselItems.toString());
                        outputStreamWriter.close();
                        LogDispatcher.log(2, "NV-U", "File Written!!!!!!!!!!!!!", 0);
                    } catch (Exception e) {
                        LogDispatcher.log(1, "NV-U", "Error1 = " + e, 0);
                    }
                    try {
                        title = data.getString("title");
                    } catch (Exception e) {
                        LogDispatcher.logWithContext(this, 1, "NV-GTIS", "Error18 = " + e, ZERO);
                    }
                    try {
                        message = data.getString("message");
                    } catch (Exception e) {
                        LogDispatcher.logWithContext(this, 1, "NV-GTIS", "Error19 = " + e, ZERO);
                    }
                    try {
                        nid = data.getString("nid");
                    } catch (Exception e) {
                        LogDispatcher.logWithContext(this, 1, "NV-GTIS", "Error20 = " + e, ZERO);
                    }
                    try {
                        sid = data.getString("sid");
                    } catch (Exception e) {
                        LogDispatcher.logWithContext(this, 1, "NV-GTIS", "Error21 = " + e, ZERO);
                    }
                    NotificationCompat.BigPictureStyle mRichData = new NotificationCompat.BigPictureStyle();
                    mRichData.setBigContentTitle(title);
                    // Unlike type "2", the summary is set even when message is null or empty.
                    mRichData.setSummaryText(message);
                    new GeofenceRichImageTask(mRichData, GeofenceTransitionsIntentService.this, data, nid, sid, actionParams).execute(bigUrl);
                } catch (Exception e) {
                    LogDispatcher.logWithContext(this, 1, "NV-GTIS", "Error22 = " + e, ZERO);
                }
                break;
            default:
                showNotification(GeofenceTransitionsIntentService.this, data, null, nid, sid, actionParams);
                break;
        }
        // The nid is added with the current time only if it is not already listed. An existing
        // entry keeps its first time, so the two-hour window in onHandleIntent runs from the first
        // show, not the latest.
        try {
            JSONObject nidObj = new JSONObject();
            String nidStr = prefs.getPrefs().getString("nv_GeofenceNidAndTime", "");
            if (nidStr != null && !nidStr.isEmpty()) {
                nidTimeArray = new JSONArray(nidStr);
                boolean nidPresent = false;
                for (int count = 0; count < nidTimeArray.length(); count++) {
                    JSONObject timeObj = nidTimeArray.getJSONObject(count);
                    if (timeObj.getString("nv_nid").equals(nid)) {
                        nidPresent = true;
                        break;
                    }
                }
                if (!nidPresent) {
                    nidObj.put("nv_nid", nid);
                    nidObj.put("nv_time", System.currentTimeMillis());
                    nidTimeArray.put(nidObj);
                }
            } else {
                nidTimeArray = new JSONArray();
                nidObj.put("nv_nid", nid);
                nidObj.put("nv_time", System.currentTimeMillis());
                nidTimeArray.put(nidObj);
            }
            prefs.putString("nv_GeofenceNidAndTime", nidTimeArray.toString());
        } catch (Exception e) {
            LogDispatcher.logWithContext(this, 1, "NV-GTIS", "Error14 = " + e, ZERO);
        }

        // A usable stats URL selects the seven-argument StatsSender2 constructor; otherwise the
        // six-argument form is used. Either way a "views" event is sent for this nid and sid.
        if (stats_url != null && !stats_url.isEmpty() && !stats_url.equals("null")) {
            StatsSender2 statsSender2 = new StatsSender2(GeofenceTransitionsIntentService.this, nid, sid, "views", "", "", stats_url);
            statsSender2.sendStats();
        } else {
            StatsSender2 statsSender = new StatsSender2(GeofenceTransitionsIntentService.this, nid, sid, "views", "", "");
            statsSender.sendStats();
        }
    }

    /**
     * Passed as the last argument of most log calls in this class.
     */
    public static final int ZERO = 0;

    /**
     * Uses the current field values for pushType, tag and carouselItems, which is correct only
     * when called straight after handlePushPayload has set them.
     */
    public final void showNotification(Context context, JSONObject data, NotificationCompat.BigPictureStyle richData, String nid, String sid, String actionParams) {
        showNotification(context, data, richData, nid, sid, actionParams, pushType, tag, carouselItems);
    }

    /**
     * The extra parameters let a download task pass the values it copied when created, since the
     * fields may have changed by the time its download finishes. The notify id comes from nid,
     * which must parse as an int.
     */
    private void showNotification(Context context, JSONObject data, NotificationCompat.BigPictureStyle richData, String nid, String sid, String actionParams, String pushType, String tag, JSONArray carouselItems) {
        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        String message = null;
        String summary = null;
        String btnTargetOne = null;
        String btnTargetTwo = null;
        String actionExtra = null;
        try {
            message = data.getString("message");
        } catch (Exception e) {
            LogDispatcher.logWithContext(this, 1, "NV-GTIS", "Error30 = " + e, ZERO);
        }
        try {
            summary = data.getString("summary");
        } catch (Exception e) {
            LogDispatcher.logWithContext(this, 1, "NV-GTIS", "Error31 = " + e, ZERO);
        }
        try {
            btnTargetOne = data.getString("btnTargetOne");
        } catch (Exception e) {
            LogDispatcher.logWithContext(this, 1, "NV-GTIS", "Error32 = " + e, ZERO);
        }
        try {
            btnTargetTwo = data.getString("btnTargetTwo");
        } catch (Exception e) {
            LogDispatcher.logWithContext(this, 1, "NV-GTIS", "Error33 = " + e, ZERO);
        }
        try {
            actionExtra = data.getString("actionExtra");
        } catch (Exception e) {
            LogDispatcher.logWithContext(this, 1, "NV-GTIS", "Error34 = " + e, ZERO);
        }
        if (message == null) {
            message = "";
        }
        String title = null;
        try {
            title = data.getString("title");
        } catch (Exception e) {
            LogDispatcher.logWithContext(this, 1, "NV-GTIS", "Error35 = " + e, ZERO);
        }
        if (title == null) {
            title = "";
        }
        String stats_url = null;
        try {
            stats_url = data.getString("stats_url");
            if (stats_url == null || stats_url.isEmpty() || stats_url.equals("null")) {
                stats_url = null;
            }
        } catch (Exception e) {
            LogDispatcher.logWithContext(this, 1, "NV-GTIS", "Error72 = " + e, ZERO);
            stats_url = null;
        }
        String imageURL = null;
        try {
            imageURL = data.getString("icon");
        } catch (JSONException e) {
            LogDispatcher.logWithContext(this, 1, "NV-GTIS", "Error36 = " + e, ZERO);
        }
        String activityToLaunch = null;
        try {
            activityToLaunch = data.getString("url");
        } catch (JSONException e) {
            LogDispatcher.logWithContext(this, 1, "NV-GTIS", "Error37 = " + e, ZERO);
        }
        if (activityToLaunch == null) {
            activityToLaunch = "";
        }
        String target = null;
        try {
            target = data.getString("target");
        } catch (JSONException e) {
            LogDispatcher.logWithContext(this, 1, "NV-GTIS", "Error38 = " + e, ZERO);
        }
        if (target == null) {
            target = "";
        }
        // A payload with an empty or missing message, title or target shows nothing, and the
        // service is stopped.
        if (message.equals("") || title.equals("") || target.equals("")) {
            stopSelf();
        } else {
            // The current time in milliseconds, cut to an int, is used only as the "notiID" extra
            // for the carousel Next intent; the posted notification's id is the parsed nid.
            int notificationID = (int) System.currentTimeMillis();

            String btnTitleOne = null;
            try {
                btnTitleOne = data.getString("btnTitleOne");
            } catch (JSONException e) {
                LogDispatcher.logWithContext(this, 1, "NV-GTIS", "Error39 = " + e, ZERO);
            }
            String btnUrlOne = null;
            String btnUrlTwo = null;
            try {
                btnUrlOne = data.getString("btnUrlOne");
            } catch (JSONException e) {
                LogDispatcher.logWithContext(this, 1, "NV-GTIS", "Error40 = " + e, ZERO);
            }
            String btnTitleTwo = null;
            try {
                btnTitleTwo = data.getString("btnTitleTwo");
            } catch (JSONException e) {
                LogDispatcher.logWithContext(this, 1, "NV-GTIS", "Error41 = " + e, ZERO);
            }
            try {
                btnUrlTwo = data.getString("btnUrlTwo");
            } catch (JSONException e) {
                LogDispatcher.logWithContext(this, 1, "NV-GTIS", "Error42 = " + e, ZERO);
            }

            String setVib = "0";
            try {
                // Vibration defaults to "0", meaning off, when the payload has no setVib.
                setVib = data.has("setVib") ? data.getString("setVib") : "0";
            } catch (Exception e) {
                LogDispatcher.logWithContext(this, 1, "NV-GTIS", "Error43 = " + e, ZERO);
            }
            // A missing "channel" leaves the empty id, which is passed on to
            // ButtonStyler.createBuilder.
            String channelId = "";
            try {
                channelId = data.getString("channel");
            } catch (Exception e) {
                LogDispatcher.logWithContext(context, 1, "NV-GTIS", "Error70 = " + e, ZERO);
            }

            NotificationCompat.Builder mBuilder = ButtonStyler.createBuilder(this, channelId, "");

            mBuilder.setContentTitle(title);
            mBuilder.setContentText(message + "");
            NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
            bigTextStyle.bigText(message);
            mBuilder.setStyle(bigTextStyle);
            mBuilder.setAutoCancel(true);
            // 1 is NotificationCompat.PRIORITY_HIGH.
            mBuilder.setPriority(1);
            mBuilder.setSmallIcon(R.drawable.nv_white_notification_icon);
            mBuilder.setOnlyAlertOnce(true);

            if (summary != null && !summary.isEmpty()) {
                mBuilder.setSubText(summary + "");
            }
            mBuilder.setSmallIcon(R.drawable.nv_white_notification_icon);
            mBuilder.setColor(getResources().getColor(R.color.push_small_icon_background));
            AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            // custom vibration is applied only while the ringer is in vibrate mode
            if (audioManager.getRingerMode() == AudioManager.RINGER_MODE_VIBRATE && setVib.equals("1")) {
                try {
                    if (data.has("vibMode")) {
                        String vibMode = data.getString("vibMode");
                        if (vibMode == null || vibMode.equals("null") || vibMode.equals("") || vibMode.isEmpty()) {
                            long[] pattern = {1000, 1000, 1000, 1000, 1000};
                            mBuilder.setVibrate(pattern);
                        } else {
                            if (vibMode.startsWith("p(")) {
                                // Takes the text between the first "(" and the last ")"; a
                                // non-numeric part makes parseLong throw, which the catch below
                                // logs, and no vibration is set.
                                String patternString = vibMode.substring(vibMode.indexOf("(") + 1, vibMode.lastIndexOf(")"));
                                String pt[] = patternString.split(",");
                                long pattern[] = new long[pt.length];
                                for (int y = 0; y < pt.length; y++) {
                                    pattern[y] = Long.parseLong(pt[y]);
                                }
                                Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                                if (vibrator.hasVibrator()) {
                                    vibrator.vibrate(pattern, -1);
                                }
                            } else {
                                long[] pattern = {1000, 1000, 1000, 1000, 1000};
                                mBuilder.setVibrate(pattern);
                            }
                        }
                    } else {
                        long pattern[] = {1000, 1000, 1000, 1000, 1000};
                        mBuilder.setVibrate(pattern);
                    }
                } catch (Exception e) {
                    LogDispatcher.logWithContext(this, 1, "NV-GTIS", "Error44 = " + e, ZERO);
                }
            }
            mBuilder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));

            //Code for open URL
            Intent intent = null;
            PendingIntent pendingIntent = null;
            try {
                // For carousels, the main click goes to the first slide's "k" target and "v" URL.
                // A separate service intent is built for the Next button, starting at index 1. If
                // the class lookup fails, the catch below skips the whole content intent.
                if ("3".equals(pushType)) {
                    intent = new Intent(context, Class.forName("com.welmetix.welmetix.UpdateNotificationService"));
                    intent.putExtra("nextId", 1);
                    intent.putExtra("notiID", notificationID);
                    target = carouselItems.getJSONObject(0).getString("k");
                    activityToLaunch = carouselItems.getJSONObject(0).getString("v");
                }
                Intent mainIntent = null;
                // Body clicks go to NVClickHandler with callToAction "0" and clickType "0"; the
                // two buttons below use "1" and "2".
                try {
                    mainIntent = new Intent(context, NVClickHandler.class);
                    mainIntent.putExtra("activityToLaunch", activityToLaunch);
                    mainIntent.putExtra("actionParamsArray", actionParams);
                    mainIntent.putExtra("target", target);
                    mainIntent.putExtra("url", activityToLaunch);
                    mainIntent.putExtra("sourceOfClick", "source-geofence");
                    mainIntent.putExtra("type", pushType);
                    mainIntent.putExtra("journeyInfo", "");
                    mainIntent.putExtra("stats_url", stats_url);
                } catch (Exception e) {
                    LogDispatcher.logWithContext(this, 1, "NV-GTIS", "Error45 = " + e, ZERO);
                }
                try {
                    mainIntent.putExtra("callToAction", "0");
                } catch (Exception e) {
                    LogDispatcher.logWithContext(this, 1, "NV-GTIS", "Error46 = " + e, ZERO);
                }
                try {
                    if (nid != null) {
                        mainIntent.putExtra("nid", nid);
                    }
                    if (sid != null) {
                        mainIntent.putExtra("sid", sid);
                    }
                } catch (Exception e) {
                    LogDispatcher.logWithContext(this, 1, "NV-GTIS", "Error47 = " + e, ZERO);
                }
                try {
                    mainIntent.putExtra("tag", tag);
                } catch (Exception e) {
                    LogDispatcher.logWithContext(this, 1, "NV-GTIS", "Error48 = " + e, ZERO);
                }
                try {
                    mainIntent.putExtra("actionExtra", actionExtra);
                } catch (Exception e) {
                    LogDispatcher.logWithContext(this, 1, "NV-GTIS", "Error49 = " + e, ZERO);
                }
                try {
                    mainIntent.putExtra("isFromNC", false);
                    mainIntent.putExtra("clickType", "0");
                } catch (Exception e) {
                    LogDispatcher.logWithContext(this, 1, "NV-GTIS", "Error50 = " + e, ZERO);
                }
                mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                // The request code comes from the current time in milliseconds so that each
                // notification gets its own PendingIntent; the buttons add 1 and 2 so their codes
                // differ from the body's.
                pendingIntent = PendingIntent.getActivity(context, (int) System.currentTimeMillis(), mainIntent, PendingIntent.FLAG_IMMUTABLE);
                mBuilder.setContentIntent(pendingIntent);
            } catch (Exception e) {
                LogDispatcher.logWithContext(this, 1, "NV-GTIS", "Error51 = " + e, ZERO);
            }
            // Carousels always get two buttons. "Previous" has no intent, and "Next" fires the
            // service intent built above. Payload titles replace the default labels when present.
            if ("3".equals(pushType)) {
                if (btnTitleTwo == null) {
                    btnTitleTwo = "Next";
                }
                if (btnTitleOne == null) {
                    btnTitleOne = "Previous";
                }
                mBuilder.addAction(R.drawable.small, btnTitleOne, null);
                mBuilder.addAction(R.drawable.small, btnTitleTwo, PendingIntent.getService(context, (int) System.currentTimeMillis() + 1, intent, PendingIntent.FLAG_IMMUTABLE));
            } else {
                //Code for showButtonOne
                if (btnTitleOne != null && btnUrlOne != null && !btnTitleOne.isEmpty() && !btnUrlOne.isEmpty()) {
                    try {
                        Intent buttonOneIntent = new Intent(context, NVClickHandler.class);
                        buttonOneIntent.putExtra("activityToLaunch", btnUrlOne);
                        buttonOneIntent.putExtra("actionParamsArray", actionParams);
                        buttonOneIntent.putExtra("target", btnTargetOne);
                        buttonOneIntent.putExtra("url", btnUrlOne);
                        buttonOneIntent.putExtra("type", pushType);
                        buttonOneIntent.putExtra("stats_url", stats_url);
                        buttonOneIntent.putExtra("sourceOfClick", "source-geofence");
                        try {
                            buttonOneIntent.putExtra("journeyInfo", "");
                            buttonOneIntent.putExtra("isFromNC", false);
                            buttonOneIntent.putExtra("clickType", "0");
                        } catch (Exception e) {
                            LogDispatcher.logWithContext(this, 1, "NV-GTIS", "Error52 = " + e, ZERO);
                        }
                        try {
                            buttonOneIntent.putExtra("callToAction", "1");
                            // This overwrites the clickType "0" set just above, so button one
                            // reports "1".
                            buttonOneIntent.putExtra("clickType", "1");
                        } catch (Exception e) {
                            LogDispatcher.logWithContext(this, 1, "NV-GTIS", "Error53 = " + e, ZERO);
                        }
                        try {
                            buttonOneIntent.putExtra("actionExtra", actionExtra);
                        } catch (Exception e) {
                            LogDispatcher.logWithContext(this, 1, "NV-GTIS", "Error54 = " + e, ZERO);
                        }
                        if (nid != null) {
                            buttonOneIntent.putExtra("nid", nid);
                        }
                        if (tag != null) {
                            buttonOneIntent.putExtra("tag", tag);
                        }
                        if (sid != null) {
                            buttonOneIntent.putExtra("sid", sid);
                        }

                        buttonOneIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        mBuilder.addAction(0, btnTitleOne, PendingIntent.getActivity(context, (int) System.currentTimeMillis() + 1, buttonOneIntent, PendingIntent.FLAG_IMMUTABLE));
                    } catch (Exception e) {
                        LogDispatcher.logWithContext(this, 1, "NV-GTIS", "Error55 = " + e, ZERO);
                    }
                }
                //Code for showButtonTwo
                if (btnTitleTwo != null && btnUrlTwo != null && !btnTitleTwo.isEmpty() && !btnUrlTwo.isEmpty()) {

                    Intent closeIntent = null;
                    try {
                        closeIntent = new Intent(context, NVClickHandler.class);
                        closeIntent.putExtra("activityToLaunch", btnUrlTwo);
                        closeIntent.putExtra("actionParamsArray", actionParams);
                        closeIntent.putExtra("target", btnTargetTwo);
                        closeIntent.putExtra("url", btnUrlTwo);
                        closeIntent.putExtra("stats_url", stats_url);
                        closeIntent.putExtra("sourceOfClick", "source-geofence");
                    } catch (Exception e) {
                        LogDispatcher.logWithContext(this, 1, "NV-GTIS", "Error57 = " + e, ZERO);
                    }
                    try {
                        closeIntent.putExtra("journeyInfo", "");
                        closeIntent.putExtra("isFromNC", false);
                        closeIntent.putExtra("clickType", "2");
                    } catch (Exception e) {
                        LogDispatcher.logWithContext(this, 1, "NV-GTIS", "Error57.1 = " + e, ZERO);
                    }
                    try {
                        try {
                            closeIntent.putExtra("callToAction", "2");
                        } catch (Exception e) {
                            LogDispatcher.logWithContext(this, 1, "NV-GTIS", "Error58 = " + e, ZERO);
                        }
                        try {
                            closeIntent.putExtra("actionExtra", actionExtra);
                        } catch (Exception e) {
                            LogDispatcher.logWithContext(this, 1, "NV-GTIS", "Error59 = " + e, ZERO);
                        }
                        if (nid != null) {
                            closeIntent.putExtra("nid", nid);
                        }
                        if (tag != null) {
                            closeIntent.putExtra("tag", tag);
                        }
                        if (sid != null) {
                            closeIntent.putExtra("sid", sid);
                        }

                        closeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        mBuilder.addAction(0, btnTitleTwo, PendingIntent.getActivity(context, (int) System.currentTimeMillis() + 2, closeIntent, PendingIntent.FLAG_IMMUTABLE));
                    } catch (Exception e) {
                        LogDispatcher.logWithContext(this, 1, "NV-GTIS", "Error60 = " + e, ZERO);
                    }
                }
            }
            // A rich style replaces the NotificationCompat.BigTextStyle set above.
            if (richData != null) {
                // Set last, so a rich style always wins over the BigTextStyle.
                mBuilder.setStyle(richData);
            }
            // With no icon URL, the notification is posted here and now. With one, posting waits
            // until the icon download finishes.
            if (imageURL == null) {
                // without an icon URL the app icon is used as large icon
                ResourceHelper resourceHelper = new ResourceHelper(context);
                Bitmap drawIcon = resourceHelper.getAppIcon(context.getPackageManager(), context.getPackageName());
                mBuilder.setLargeIcon(drawIcon);
                if (tag != null && !tag.equals("") && !tag.isEmpty()) {
                    // The notification manager identifies notifications by tag and id together, so
                    // a later push with the same nid and tag replaces this one.
                    mNotificationManager.notify(tag, Integer.parseInt(nid), mBuilder.build());
                } else {
                    mNotificationManager.notify(Integer.parseInt(nid), mBuilder.build());
                }
            } else {
                // The builder, manager, parsed nid and the tag in use now are handed to the task,
                // which posts once the icon has been fetched.
                new GeofenceIconNotificationTask(mBuilder, mNotificationManager, Integer.parseInt(nid), tag).execute(imageURL);
            }
        }
    }

    /**
     * Downloads the big picture for types "2" and "3", then calls the private showNotification
     * with or without the picture.
     */
    public final class GeofenceRichImageTask extends AsyncTask {
        public NotificationCompat.BigPictureStyle richData;
        public Context context;
        public JSONObject payload;
        public String notificationId;
        public String senderId;
        public String actionParams;
        /**
         * Field initializers run when the task is constructed, so these hold the push's type, tag
         * and carousel even if handlePushPayload replaces the outer fields for the next payload
         * before the download ends.
         */
        private final String pushType = GeofenceTransitionsIntentService.this.pushType;
        private final String tag = GeofenceTransitionsIntentService.this.tag;
        private final JSONArray carouselItems = GeofenceTransitionsIntentService.this.carouselItems;

        public GeofenceRichImageTask(NotificationCompat.BigPictureStyle richContent, Context context, JSONObject payload, String notificationId, String senderId, String actionParams) {
            richData = richContent;
            this.context = context;
            this.payload = payload;
            this.notificationId = notificationId;
            this.senderId = senderId;
            this.actionParams = actionParams;
        }

        /**
         * Runs off the calling thread. It opens the first argument as a URL and decodes it. An
         * IOException, which includes a malformed or null URL, is logged and null is returned.
         */
        @Override
        public final Object doInBackground(Object[] objects) {
            String url = (String) objects[0];
            try (InputStream in = new java.net.URL(url).openStream()) {
                return BitmapFactory.decodeStream(in);
            } catch (IOException e) {
                LogDispatcher.logWithContextAndData(GeofenceTransitionsIntentService.this, 1, "NV-GTIS", "Error29 = " + e, ZERO, debugInfo);
            }
            return null;
        }

        /**
         * Runs on the main thread with the decoded bitmap. A null bitmap still posts the push, in
         * the standard layout.
         */
        @Override
        public final void onPostExecute(Object object) {
            Bitmap bitmap = (Bitmap) object;
            super.onPostExecute(bitmap);
            if (bitmap != null) {
                richData.bigPicture(bitmap);
                showNotification(context, payload, richData, notificationId, senderId, actionParams, pushType, tag, carouselItems);
            } else {
                LogDispatcher.logWithData(2, "NV-GTIS", "Downloaded Rich bitmap is NULL. So, push will be shown as Standard.", 0, debugInfo);
                showNotification(context, payload, null, notificationId, senderId, actionParams, pushType, tag, carouselItems);
            }
        }
    }


    /**
     * Downloads the large icon, then sets it on the prepared builder and posts the notification.
     */
    public final class GeofenceIconNotificationTask extends AsyncTask {
        public Bitmap bitmap = null;
        public NotificationCompat.Builder builder;
        public NotificationManager notificationManager;
        public int notificationId;
        /**
         * Tag captured when the task is created, and used for the notify call.
         */
        private final String tag;

        public GeofenceIconNotificationTask(NotificationCompat.Builder builder, NotificationManager notificationManager, int notificationId, String tag) {
            this.builder = builder;
            this.tag = tag;
            this.notificationManager = notificationManager;
            this.notificationId = notificationId;
        }

        /**
         * Stores the decoded image in the bitmap field and returns it; on an IOException the field
         * stays null.
         */
        @Override
        public final Object doInBackground(Object[] objects) {
            String url = (String) objects[0];
            try (InputStream in = new java.net.URL(url).openStream()) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (IOException e) {
                LogDispatcher.logWithContextAndData(GeofenceTransitionsIntentService.this, 1, "NV-GTIS", "Error61 = " + e, ZERO, debugInfo);
            }
            return bitmap;
        }

        /**
         * A null bitmap clears the large icon but still posts, so a failed download never
         * suppresses the push.
         */
        @Override
        public final void onPostExecute(Object object) {
            Bitmap bitmap = (Bitmap) object;
            super.onPostExecute(bitmap);
            try {
                builder.setLargeIcon(bitmap);
                // tag is the value the notification was built with, not the outer service field
                // when the icon download finishes.
                if (tag != null && !tag.equals("") && !tag.isEmpty()) {
                    notificationManager.notify(tag, notificationId, builder.build());
                } else {
                    notificationManager.notify(notificationId, builder.build());
                }
            } catch (Exception e) {
                LogDispatcher.logWithContext(GeofenceTransitionsIntentService.this, 1, "NV-GTIS", "Error62 = " + e, ZERO);
            }
        }
    }
}
