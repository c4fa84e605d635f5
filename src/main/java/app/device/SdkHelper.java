/*
 * Shared SDK utilities: checking credentials against the manifest, fully resetting stored state,
 * describing the device and network, and reading and writing JSON and image files in app-private
 * storage. Most methods catch every exception, log it and return a fallback such as null, 0, 1 or
 * false instead of throwing. authenticate drives the main path: when the manifest credentials
 * differ from the stored ones, it calls resetSdk, which deletes files, clears preference keys and
 * nulls static fields of other SDK classes, and then re-registers. writeFile and readJsonFile pair
 * up through the context's private files directory.
 */
package app.device;

import app.measurement.UtmParams;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;

import app.analytics.SettingsFetchTask;
import app.center.NotificationTracker;
import app.log.LogDispatcher;
import app.model.ErrorLogger;
import app.model.WelmeTixSdk;
import app.push.GifPushNotifier;
import app.push2.ManifestConfig;
import app.richpush.RichPushNotifier;

import com.welmetix.welmetix.center.NotificationsListActivity;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;


import app.text.MessageBuilder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.badge.BadgeManager;

import app.registration.RegistrationHelper;
import app.prefs.PrefsStore;


public final class SdkHelper {
    /**
     * Starts as an empty string and is set to null by resetSdk, so code that reads it after a
     * reset must handle null.
     */
    public static String sharedValue = "";
    /**
     * Several methods, such as getPackageName, getVersionCode, isAppInstalled, loadBitmap and
     * saveCarouselImages, dereference it outside any general catch, so they need it to be
     * non-null.
     */
    public Context context;

    public SdkHelper(Context context) {
        this.context = context;
    }

    /**
     * Drops the queued user-event data with one key removal. resetSdk runs it as its last
     * preference step.
     */
    public static void resetUserEvents(PrefsStore prefsStore) {
        LogDispatcher.log(2, "NV-U", "Events/Users Preference Reset!!!", 2);
        try {
            prefsStore.remove("nvPendingUserEventData");
        } catch (Exception e) {
            LogDispatcher.logWithData(1, "NV-U", MessageBuilder.build("Error26 = ", e), 0, new JSONObject());
        }
    }

    /**
     * Scans every preference entry and removes each key that starts with nv_Periodicity4Event_.
     * These keys carry a per-event suffix, so they cannot be removed by a fixed name; for example,
     * nv_Periodicity4Event_login is removed while other keys stay.
     */
    public static void clearPeriodicityEntries(PrefsStore prefsStore) {
        try {
            Map<String, ?> map = prefsStore.getPrefs().getAll();
            Iterator<? extends Map.Entry<String, ?>> entryIterator = map.entrySet().iterator();
            while (entryIterator.hasNext()) {
                Map.Entry<String, ?> entry = entryIterator.next();
                if (entry.getKey() != null && entry.getKey().startsWith("nv_Periodicity4Event_")) {
                    prefsStore.remove(entry.getKey());
                }
            }
        } catch (Exception e) {
            ErrorLogger.logError("Error22 = ", e, 1, "NV-U", 0);
        }
    }

    /**
     * Renders each entry as key, colon, value, comma and space, so a bundle holding a=1 and b=x
     * yields "a: 1, b: x, " with a trailing separator. An empty bundle gives an empty string, the
     * order follows the bundle's key set, and a null bundle throws.
     */
    public static String bundleToString(Bundle bundle) {
        StringBuilder content = new StringBuilder();
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            content.append(key).append(": ").append(value).append(", ");
        }
        return content.toString();
    }

    /**
     * Keeps at most the first three characters of the release string before parsing: 4.4.2 becomes
     * 4.4, 12.1 becomes "12." and parses as 12.0, and 10 stays 10.0. A release that still does not
     * parse, or a null release, falls back to 1.0.
     */
    public static double getAndroidVersion() {
        double version;
        try {
            String os = Build.VERSION.RELEASE;
            if (os.length() >= 4) {
                os = os.substring(0, 3);
            }
            version = Double.parseDouble(os);
        } catch (Exception e) {
            ErrorLogger.logError("Error13 = ", e, 1, "NV-U", 1);
            version = 1f;
        }
        return version;
    }

    /**
     * Reads a private file written by writeFile and parses its whole content as a JSON array.
     * Returns null when the context is null, the file never opens, or the content is not a JSON
     * array. Lines are joined without separators.
     */
    public static JSONArray readJsonFile(int retry, Context context, String filename) {
        // A retry of zero or below still makes one attempt.
        if (retry <= 0)
            retry = 1;
        JSONArray jsonArray = null;
        InputStream inputStream = null;
        int count;
        try {
            // try to open the file up to retry times, waiting a second between attempts
            for (count = 0; count < retry; count++) {
                try {
                    if (context != null) {
                        inputStream = context.openFileInput(filename);
                    }
                } catch (Exception e) {
                    LogDispatcher.log(1, "NV-U", "Error2 = " + e, 2);
                }
                // Each failed attempt sleeps one second, including the last one, so a missing file
                // with retry 3 blocks the calling thread for about three seconds before null is
                // returned.
                if (inputStream != null) {
                    break;
                } else {
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        LogDispatcher.log(1, "NV-U", "Error3 = " + e, 2);
                    }
                }
            }
            if (inputStream != null) {
                InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
                BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                String receiveString;
                StringBuilder stringBuilder = new StringBuilder();
                while ((receiveString = bufferedReader.readLine()) != null) {
                    stringBuilder.append(receiveString);
                }
                inputStream.close();
                jsonArray = new JSONArray(stringBuilder.toString());
            }
        } catch (Exception e) {
            ErrorLogger.logError("Error4 = ", e, 1, "NV-U", 0);
        }
        return jsonArray;
    }

    /**
     * Drops the last dot-separated segment of a package name, so com.example.app yields
     * com.example. A name with no dot yields null rather than an empty buffer, and a null name is
     * caught and also yields null.
     */
    public static StringBuffer getParentPackage(String currentPackage) {
        StringBuffer newPackage = null;
        int i;
        try {
            String[] packageList = currentPackage.split("\\.");
            for (i = 0; i < packageList.length; i++) {
                // Skipping the final index is what removes the last segment. The first kept
                // segment is appended without a leading dot.
                if (i < (packageList.length - 1)) {
                    if (newPackage == null) {
                        newPackage = new StringBuffer();
                        newPackage.append(packageList[i]);
                    } else {
                        newPackage.append(".");
                        newPackage.append(packageList[i]);
                    }
                }
            }
        } catch (Exception e) {
            ErrorLogger.logError("Error19 = ", e, 1, "NV-U", 0);
        }

        return newPackage;
    }

    /**
     * Returns the last piece after splitting on the separator, which is a regular expression, so a
     * literal dot must be passed escaped. For a/b/c with / the result is c; split drops trailing
     * empty pieces, so a/b/ gives b. Null input is caught and yields the empty string.
     */
    public static String getLastToken(String url, String separator) {
        String token = "";
        try {
            String tokens[] = url.split(separator);
            for (String t : tokens) {
                token = t;
            }
        } catch (Exception e) {
            ErrorLogger.logError("Error17 = ", e, 1, "NV-U", 0);
        }
        return token;
    }

    /**
     * Returns null instead of throwing when the string is not a well-formed URL.
     */
    public static URL toUrl(String data) {
        URL tmpUrl = null;
        try {
            tmpUrl = new URL(data);
        } catch (MalformedURLException e) {
            LogDispatcher.log(1, "NV-U", "Error11 = " + e, 0);
        }
        return tmpUrl;
    }


    /**
     * Returns true only when the manifest holds a positive brand id and a non-empty key, and in
     * that case saves both for the next launch to compare against. If a stored pair exists and
     * differs, a full reset and re-registration happen first; no stored pair counts as first
     * activation. Invalid manifest credentials return false and leave preferences untouched, with
     * the log message depending on whether a stored pair existed.
     */
    public final boolean authenticate() {
        LogDispatcher.log(3, "NV-U", "<<----Authenticating SDK---->>", 1);
        boolean close = false;
        try {
            PrefsStore prefsStore = new PrefsStore(context);
            int pref_brand_id = prefsStore.getPrefs().getInt("bid", 0);
            String pref_brand_key = prefsStore.getPrefs().getString("bid_e", null);
            ManifestConfig manifestConfig = new ManifestConfig(context);
            int manifestBrandId = manifestConfig.bid;
            String manifestEncryptionKey = manifestConfig.bidSecondary;
            LogDispatcher.log(2, "NV-U", "NV BrandID = " + manifestBrandId, 1);
            // Only whether a key is present is logged, shown as stars, never its value.
            LogDispatcher.log(2, "NV-U", "NV BrandEncryptKey = " + (manifestEncryptionKey == null ? null : "****"), 0);
            if (manifestBrandId > 0 && manifestEncryptionKey != null && !manifestEncryptionKey.isEmpty()) {
                if (pref_brand_id > 0 && pref_brand_key != null && !pref_brand_key.isEmpty()) {
                    // Both id and key must match; a change in either one counts as changed
                    // credentials.
                    if (manifestBrandId == pref_brand_id && manifestEncryptionKey.equals(pref_brand_key)) {
                        LogDispatcher.log(3, "NV-U", "<<----Authentication matched with the previous build.---->>", 0);
                    } else {
                        // The reset runs before the new pair is saved below, because resetSdk
                        // removes the bid and bid_e keys; saving first would wipe the new
                        // credentials.
                        resetSdk();
                        LogDispatcher.log(5, "NV-U", "<<----ALERT:: Credentials Changed!! NV SDK is reset now.---->>", 1);
                        LogDispatcher.logWithContext(context, 2, "NV-U", "Going to call register method", 1);
                        // Casts WelmeTixSdk.appContext to Activity; a context of any other type
                        // throws here and the exception is logged below.
                        RegistrationHelper.register((Activity) WelmeTixSdk.appContext);
                        WelmeTixSdk.getInstance((Activity) WelmeTixSdk.appContext).setFirstCallFlag();
                        WelmeTixSdk.getInstance((Activity) WelmeTixSdk.appContext).initializeSdk();
                    }
                } else {
                    LogDispatcher.log(2, "NV-U", "<<---- NV-SDK activated first time. You can also cross-check BrandID & EncryptionKey you entered in Android Manifest file of your app must be correct. Login to https://analytics.sdk-vendor.example/brand/admin/integration_javaScriptCode ---->>", 1);
                }
                // Reached on the matched path, the reset path and first activation, so after a
                // valid check that does not throw, the stored pair mirrors the manifest.
                prefsStore.putInt(manifestBrandId, "bid");
                prefsStore.putString("bid_e", manifestEncryptionKey);
                close = true;
            } else {
                if (pref_brand_id > 0 && pref_brand_key != null && !pref_brand_key.isEmpty()) {
                    LogDispatcher.log(5, "NV-U", "<<---- Found wrong credentials. Login to https://analytics.sdk-vendor.example/brand/admin/integration_javaScriptCode to access your correct credentials.---->>", 1);
                } else {
                    LogDispatcher.log(2, "NV-U", "<<---- NV-SDK activated first time & found wrong credentials. Kindly check BrandID & EncryptionKey you entered in Android Manifest file of your app must be correct. Login to https://analytics.sdk-vendor.example/brand/admin/integration_javaScriptCode ---->>", 1);
                }
            }
        } catch (Exception e) {
            ErrorLogger.logError("Error20 = ", e, 1, "NV-U", 0);
        }
        return close;
    }


    /**
     * Zeroes the stored badge counter. The BadgeManager call sits outside both checks, so the
     * displayed badge is updated even when the context is null or the write failed.
     */
    public final void resetBadgeCount() {
        if (context != null) {
            try {
                SharedPreferences prefs = context.getSharedPreferences("WelmeTix", Context.MODE_PRIVATE);
                prefs.edit()
                        .putInt("badge_count", 0)
                        .apply();
            } catch (Exception e) {
                LogDispatcher.logWithContext(context, 1, "NV-PM", MessageBuilder.build("Error2 = ", e), 0);
            }
        } else {
            LogDispatcher.log(1, "NV-PM", "Found Context NULL...", 0);
        }
        BadgeManager.updateBadgeCount(context, 0);
    }


    /**
     * The file name comes from the current manifest brand id; for example, brand 42 gives
     * nv_geofence_42.txt.
     */
    public final void deleteGeofenceFile() {
        try {
            ManifestConfig manifestConfig = new ManifestConfig(context);
            int brandId = manifestConfig.bid;
            deleteFile("nv_geofence_" + brandId + ".txt");
        } catch (Exception e) {
            ErrorLogger.logError("Error24 = ", e, 1, "NV-U", 0);
        }
    }

    /**
     * Uses the same naming as the geofence file, so brand 42 gives nv_notifications_42.txt.
     */
    public final void deleteNotificationFile() {
        try {
            ManifestConfig manifestConfig = new ManifestConfig(context);
            int brandId = manifestConfig.bid;
            deleteFile("nv_notifications_" + brandId + ".txt");
        } catch (Exception e) {
            ErrorLogger.logError("Error25 = ", e, 1, "NV-U", 0);
        }
    }


    /**
     * Putting a null string through the editor removes the nv_source key under SharedPreferences
     * rules, and apply saves asynchronously.
     */
    public final void clearSource() {
        if (context != null) {
            try {
                SharedPreferences prefs = context.getSharedPreferences("WelmeTix", Context.MODE_PRIVATE);
                prefs.edit()
                        .putString("nv_source", null)
                        .apply();
            } catch (Exception e) {
                LogDispatcher.logWithContext(context, 1, "NV-PM", MessageBuilder.build("Error1 = ", e), 0);
            }
        } else {
            LogDispatcher.log(1, "NV-PM", "Found Context NULL.", 0);
        }
    }


    /**
     * Matches a plain name prefix in the private files directory, so rating_ removes rating_1 and
     * rating_abc alike. If the directory cannot be listed, requireNonNull throws, the catch logs
     * it and nothing is deleted.
     */
    public final void deleteFilesWithPrefix(String str) {
        try {
            File path = context.getFilesDir();
            File[] listOfFile = path.listFiles();
            Objects.requireNonNull(listOfFile);
            for (File file : listOfFile) {
                String ratingFileName = file.getName();
                if (ratingFileName.startsWith(str)) {
                    deleteFile(file.getName());
                }
            }
        } catch (Exception e) {
            ErrorLogger.logError("Error23 = ", e, 1, "NV-U", 0);
        }
    }


    /**
     * Deletes by bare name from the app's private files directory, the same place writeFile
     * writes.
     */
    public final void deleteFile(String filename) {
        try {
            context.deleteFile(filename);
            LogDispatcher.log(2, "NV-U", filename + "_file deleted successfully!!!!!!!!!!!!!", 2);
        } catch (Exception e) {
            ErrorLogger.logError("Error5 = ", e, 1, "NV-U", 0);
        }
    }


    public final String getPackageName() {
        return context.getPackageName();
    }

    /**
     * Falls back to 1 when the package lookup fails.
     */
    public final int getVersionCode() {
        int versionCode = 1;
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionCode = pInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            LogDispatcher.log(1, "NV-U", "Error12 = " + e, 1);
        }
        return versionCode;
    }


    /**
     * Builds a JSON object with manufacturer, model, carrier, network_type, wifi_enabled and
     * bluetooth_enabled. If a step throws, the object filled so far is returned, so callers may
     * receive it without the later keys.
     */
    public final JSONObject getDeviceInfo() {
        JSONObject deviceInfo = null;
        boolean wifi_enabled = false;
        String bluetooth_enabled;
        try {
            deviceInfo = new JSONObject();

            deviceInfo.put("manufacturer", DeviceFlags.manufacturer);

            deviceInfo.put("model", DeviceFlags.model);

            // Stays empty when the telephony service is absent or its lookup throws; a failure
            // here does not stop the rest of the object.
            String carrier_name = "";

            try {
                TelephonyManager telephonyManager = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE));
                if (telephonyManager != null)
                    carrier_name = telephonyManager.getNetworkOperatorName();
            } catch (Exception e) {
                LogDispatcher.log(1, "NV-CH", "Error1 = " + e, 0);
            }

            deviceInfo.put("carrier", carrier_name);
            // Stays - when no network is connected. A connected network that is neither Wi-Fi nor
            // mobile becomes ?.
            String network_type = "-";

            NetworkInfo networkInfo = android.support.v4.media.SdkNetworkHelper.getActiveNetwork(context);
            if (networkInfo != null && networkInfo.isConnected()) {
                if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                    network_type = "WIFI";
                } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                    // Subtype values are TelephonyManager network type codes; for example, 2
                    // (EDGE) maps to 2G, 8 (HSDPA) to 3G and 13 (LTE) to 4G, and any unlisted code
                    // becomes ?.
                    switch (networkInfo.getSubtype()) {
                        case 1:
                        case 2:
                        case 11:
                        case 4:
                        case 16:
                        case 7:
                            network_type = "2G";
                            break;
                        case 3:
                        case 5:
                        case 6:
                        case 8:
                        case 9:
                        case 10:
                        case 12:
                        case 14:
                        case 15:
                        case 17:
                            network_type = "3G";
                            break;
                        case 13:
                        case 18:
                        case 19:
                            network_type = "4G";
                            break;
                        default:
                            network_type = "?";
                    }
                } else {
                    network_type = "?";
                }
            }

            deviceInfo.put("network_type", network_type);

            // The network is looked up again, so wifi_enabled reports an active Wi-Fi connection,
            // not whether the Wi-Fi radio is switched on.
            networkInfo = android.support.v4.media.SdkNetworkHelper.getActiveNetwork(context);
            if (networkInfo != null && networkInfo.isConnected()) {
                if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                    wifi_enabled = true;
                }
            }

            deviceInfo.put("wifi_enabled", wifi_enabled);
            // Produces one of three strings: Not supported when there is no adapter, otherwise
            // Disabled or Enabled.
            BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            if (bluetoothAdapter == null) {
                bluetooth_enabled = "Not supported";
            } else {
                if (!bluetoothAdapter.isEnabled()) {
                    bluetooth_enabled = "Disabled";
                } else {
                    bluetooth_enabled = "Enabled";
                }
            }
            deviceInfo.put("bluetooth_enabled", bluetooth_enabled);

        } catch (Exception e) {
            ErrorLogger.logError("Error1 = ", e, 1, "NV-U", 0);
        }
        return deviceInfo;

    }


    /**
     * Scans the installed applications with an exact package-name comparison and returns boxed
     * TRUE or FALSE.
     */
    public final Boolean isAppInstalled(String packageName) {
        List<ApplicationInfo> packages = context.getPackageManager().getInstalledApplications(0);
        for (ApplicationInfo packageInfo : packages) {
            if (packageInfo.packageName.equals(packageName)) {
                return Boolean.TRUE;
            }
        }
        return Boolean.FALSE;
    }


    /**
     * Decodes an image file inside a private directory obtained with getDir, the same kind of
     * directory saveCarouselImages writes into. Returns null when the file is missing or cannot be
     * decoded, since BitmapFactory.decodeFile reports both cases that way.
     */
    public final Bitmap loadBitmap(String name, String directory) {
        ContextWrapper cw = new ContextWrapper(context);
        File directory_ = cw.getDir(directory, Context.MODE_PRIVATE);
        File file = new File(directory_, name);
        Bitmap b = null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        b = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        return b;
    }


    /**
     * Wipes SDK state in a fixed order: cached files, the badge counter and source value, named
     * preference keys, default-preference image data, periodicity and pending event keys, and
     * finally static fields in other SDK classes. One try covers every step, so an exception stops
     * the remaining steps and leaves their state in place.
     */
    public final void resetSdk() {
        try {
            // Prefix deletes cover file names with variable suffixes that cannot be listed by
            // exact name.
            deleteFilesWithPrefix("rating_");

            deleteFilesWithPrefix("crousel_file_custom_");
            deleteFilesWithPrefix("crousel_file_icon_");

            deleteFile("nv_push_notifications.txt");

            deleteFile("nv_chatbot_data");
            deleteFile("gif_file.txt");
            deleteGeofenceFile();
            deleteNotificationFile();

            // resetBadgeCount also refreshes the visible badge to zero, not just the stored count.
            resetBadgeCount();
            clearSource();

            // The removals include bid and bid_e, which authenticate writes back right after this
            // method returns on a credentials change.
            PrefsStore prefsStore = new PrefsStore(context);

            prefsStore.remove("FirstCall");
            prefsStore.remove("ClickIdCheck");
            prefsStore.remove("mode");
            prefsStore.remove("bid");
            prefsStore.remove("bid_e");
            prefsStore.remove("app_launches");
            prefsStore.remove("G_A_ID");
            prefsStore.remove("ANDROID_ID");
            prefsStore.remove("NotificationLists");
            prefsStore.remove("install_nv_anal_id");
            prefsStore.remove("nv_install_source");
            prefsStore.remove("isFirstLaunch");
            prefsStore.remove("click_Signal");
            prefsStore.remove("click_Data");
            prefsStore.remove("GCM_Registration_ID");
            prefsStore.remove("nv_app_bg_time");
            prefsStore.remove("nv_utm_data");
            prefsStore.remove("nv_uid_data");
            prefsStore.remove("nv_session_data");
            prefsStore.remove("nv_hit_data");
            prefsStore.remove("nv_hit_uid_data");
            prefsStore.remove("nv_session_data");
            prefsStore.remove("nv_uid_data");
            prefsStore.remove("nv_utm_data");
            prefsStore.remove("nv_app_bg_time_alternate");
            prefsStore.remove("VER_CODE");
            prefsStore.remove("IsUpdated");
            prefsStore.remove("hitNotificationsApi");
            prefsStore.remove("badge_count");
            prefsStore.remove("nvLastPushRecTime");
            prefsStore.remove("nvLastADShownTime");
            prefsStore.remove("IsStopServerLogs");
            prefsStore.remove("nv_clicked_nid_in_center");
            prefsStore.remove("click_Data");
            prefsStore.remove("click_Signal");
            prefsStore.remove("PushNotificationLists");
            prefsStore.remove("app_launches");
            prefsStore.remove("ViewedIds");
            prefsStore.remove("ClickedIds");
            prefsStore.remove("NeverShowList");
            prefsStore.remove("currentDate");
            prefsStore.remove("NV_ClosedNotificationList");
            prefsStore.remove("userID");
            prefsStore.remove("nv_anal_id");
            prefsStore.remove("nv_GeoTransactionalEventStoredDate");
            prefsStore.remove("nv_blockGeofencePushForHours");
            prefsStore.remove("nv_GeofenceNidAndTime");
            prefsStore.remove("nv_mTimeStamp");
            prefsStore.remove("nv_journeyInfo");
            prefsStore.remove("nv_centerOpenDate");
            prefsStore.remove("nv_ReadPushResetTime");
            prefsStore.remove("nv_viewed_nid_in_center");
            prefsStore.remove("nv_viewed_push_nid_list");
            prefsStore.remove("nv_removed_notifications");
            prefsStore.remove("senderID");
            prefsStore.remove("nvPushActive");
            prefsStore.remove("SendToServer");
            prefsStore.remove("prev_user_id");
            prefsStore.remove("nv_prev_uuid");
            prefsStore.remove("click_id_stored_time");
            prefsStore.remove("nv_install_ref_detail");

            // Icon and GIF data live in the default preferences, not the "WelmeTix" file, so
            // they are cleared through a separate editor.
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.remove("iconBmp");
            editor.remove("GifData");
            editor.apply();
            clearPeriodicityEntries(prefsStore);//with all periodicity keys
            resetUserEvents(prefsStore);
            WelmeTixSdk.sessionList = null;
            WelmeTixSdk.eventsArray = null;
            WelmeTixSdk.attributesArray = null;
            WelmeTixSdk.isReady = Boolean.FALSE;
            WelmeTixSdk.sessionId = null;
            WelmeTixSdk.eventList = null;
            // A new handler bound to the main looper replaces the old one, so code can still post
            // to it after the reset while the other statics are left null or zero.
            WelmeTixSdk.mainHandler = new Handler(Looper.getMainLooper());
            UtmParams.params = null;
            SettingsFetchTask.senderId = null;
            NotificationTracker.centerListener = null;
            NotificationTracker.unreadCountListener = null;
            NotificationsListActivity.current = null;
            GifPushNotifier.notificationIdValue = 0;
            GifPushNotifier.notificationTag = null;
            RichPushNotifier.cache = null;

            // Set to null, not back to its initial empty string.
            sharedValue = null;
        } catch (Exception e) {
            ErrorLogger.logError("Error21 = ", e, 1, "NV-U", 0);
        }
    }


    /**
     * Saves each non-null bitmap as a PNG in the private CrouselFolder directory and writes a JSON
     * index to fileName listing each image's file name and the k and v of its action button.
     * Skipped nulls use no number, so file numbers come from counter while buttons are taken by
     * original position: bmp [A, null, C] with process P gives image_P_0.png with button 0 and
     * image_P_1.png with button 2. Only the first icon bitmap is saved, with its own index file.
     */
    public final Boolean saveCarouselImages(Bitmap[] bmp, String processId, JSONArray jsonActionBtn, String fileName, Bitmap[] iconBmp, String fileNameIcon) {
        JSONArray savedImages = new JSONArray();
        int counter = 0;
        String name, key = null, value = null;
        ContextWrapper cw = new ContextWrapper(context);
        // custom carousel images
        File directory = cw.getDir("CrouselFolder", Context.MODE_PRIVATE);
        int i;

        for (i = 0; i < bmp.length; i++) {
            if (bmp[i] != null) {
                name = "image_" + processId + "_" + counter + ".png";
                File mypath = new File(directory, name);
                // Reset for each image so that a failed button lookup leaves null rather than the
                // previous image's values. org.json drops a key put with null, so that entry
                // simply lacks k and v.
                key = null;
                value = null;
                try {
                    key = jsonActionBtn.getJSONObject(i).getString("k");
                    value = jsonActionBtn.getJSONObject(i).getString("v");
                } catch (JSONException e) {
                    LogDispatcher.log(1, "NV-U", "Error6 = " + e, 0);
                }
                try (FileOutputStream fos = new FileOutputStream(mypath)) {
                    bmp[i].compress(Bitmap.CompressFormat.PNG, 100, fos);

                    try {
                        JSONObject json = new JSONObject();
                        json.put("k", key);
                        json.put("v", value);
                        json.put("imageName", name);
                        // Indexed by counter, matching the number in the image file name.
                        savedImages.put(counter, json);
                    } catch (Exception e) {
                        LogDispatcher.log(1, "NV-U", "Error7 = " + e, 0);
                    }

                } catch (Exception e) {
                    ErrorLogger.logError("Error8 = ", e, 1, "NV-U", 0);
                }
                // Advances even when writing the image failed, so that number stays unused and a
                // later put pads its slot in the index with null.
                counter++;
            }
        }
        // The index file is written even when no bitmap was saved, holding [].
        writeFile(fileName, savedImages.toString());

        // custom carousel icon //
        if (iconBmp != null) {
            File directory1 = cw.getDir("CrouselIconFolder", Context.MODE_PRIVATE);
            String iconName = MessageBuilder.build("crousel_", processId, "_icon.png");
            File mypath1 = new File(directory1, iconName);
            try (FileOutputStream fos = new FileOutputStream(mypath1)) {
                // The output file is opened before iconBmp[0] is read, so an empty icon array
                // throws here, gets logged, and leaves an empty icon file.
                iconBmp[0].compress(Bitmap.CompressFormat.PNG, 100, fos);

                try {
                    JSONArray savedIcon = new JSONArray();
                    JSONObject json1 = new JSONObject();
                    json1.put("icon", iconName);
                    savedIcon.put(json1);
                    writeFile(fileNameIcon, savedIcon.toString());
                } catch (Exception e) {
                    LogDispatcher.log(1, "NV-U", "Error9 = " + e, 0);
                }

            } catch (Exception e) {
                ErrorLogger.logError("Error`0 = ", e, 1, "NV-U", 0);
            }
        }
        return i == bmp.length;
    }


    /**
     * Writes the whole string to a private file, replacing any earlier content, and
     * try-with-resources closes the writer. Returns true only after the write and close succeed; a
     * null context or any failure returns false.
     */
    public final Boolean writeFile(String fileName, String fileContent) {
        Boolean fileWritten = false;
        try {
            if (context != null) {
                try (OutputStreamWriter outputStreamWriter = new OutputStreamWriter(context.openFileOutput(fileName, Context.MODE_PRIVATE))) {
                    outputStreamWriter.write(fileContent);
                }
                LogDispatcher.log(2, "NV-U", "File Written!!!!!!!!!!!!!", 0);
                fileWritten = true;
            }
        } catch (Exception e) {
            ErrorLogger.logError("Error1 = ", e, 1, "NV-U", 0);
        }
        return fileWritten;
    }
}
