/*
 * Process-wide SDK singleton that holds shared static state and the entry points for first-launch
 * setup, event tracking, push payloads, in-app messages and settings refresh. getInstance rebinds
 * the singleton to whatever context the caller passes, and the other methods read that context
 * back from contextRef, so the latest caller's context is the one used. initializeSdk does the
 * one-time setup guarded by the FirstCall preference and hands background work to AsyncTasks,
 * threads and WorkManager. initializeApi fetches settings on its first call in the process and
 * queues a pending settings request afterwards.
 */
package app.model;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.BaseBundle;
import android.os.Handler;
import android.os.Looper;

import androidx.work.Data;

import app.advertising.AdvertisingIdFetcher;
import app.analytics.ClickIdManager;
import app.analytics.PushRegistrar;
import app.analytics.SettingsFetchTask;
import app.center.ReadPushSyncer;
import androidx.core.content.ContextCompat;
import app.device.SdkHelper;
import app.events.DeviceInfo;
import app.events.DeviceInfoTask;
import app.events.EventReporter;
import app.events.EventTracker;
import app.geofence.GeofenceFetcher;
import app.log.LogDispatcher;
import androidx.core.app.NotificationManagerCompat;
import app.push.AutoStartHelper;
import app.push2.DeviceIdStore;
import app.push2.LocalDataStore;
import app.push2.SessionTracker;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.welmetix.welmetix.CheckUpdateService;
import com.welmetix.welmetix.push.NVPushWorkManager;

import inapp.InAppManager;
import inapp.PopupMetrics;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;
import app.prefs.PrefsStore;
import app.text.MessageBuilder;

public final class WelmeTixSdk extends android.support.v4.media.SdkNetworkHelper {
    /**
     * Strong static copy of the latest context given to getInstance, read directly by the
     * auto-start fallback and the location permission check.
     */
    public static Context appContext;
    public static String sessionId;
    /**
     * Starts false; while false, trackEvent queues events as pending instead of sending them.
     */
    public static Boolean isReady;
    public static Handler mainHandler;
    /**
     * These collections are replaced with empty ones by each authenticated first-call setup in
     * initializeSdk, and sessionList is then handed to ReadPushSyncer.
     */
    public static ArrayList eventList;
    public static JSONArray attributesArray;
    public static JSONArray eventsArray;
    public static WelmeTixSdk instance;
    public static ArrayList sessionList;
    /**
     * True until the first initializeApi call in the process, which runs the settings fetch
     * directly and clears it.
     */
    public static boolean isFirstInit;
    /**
     * The nid of the last clicked push, set by the click handler and sent as "push" with later
     * events.
     */
    public static String clickedNid;
    /**
     * Weak reference to the context from the last getInstance call; get() returns null once that
     * context has been garbage collected.
     */
    public WeakReference contextRef;

    static {
        mainHandler = new Handler(Looper.getMainLooper());
        sessionId = null;
        isReady = Boolean.FALSE;
        isFirstInit = true;
    }

    public WelmeTixSdk() {
    }

    /**
     * Creates the single instance lazily and replaces both contextRef and appContext on every
     * call, so each caller rebinds the SDK to its own context.
     */
    public static WelmeTixSdk getInstance(Context context) {
        if (instance == null) {
            instance = new WelmeTixSdk();
        }
        instance.contextRef = new WeakReference(context);
        appContext = context;
        return instance;
    }

    /**
     * Loads the stored NotificationLists, sets each entry's height to 0 and saves the list back,
     * once per entry. A null list is skipped, and errors are only logged.
     */
    public final void resetNotificationStates() {
        try {
            LocalDataStore store = new LocalDataStore((Context) this.contextRef.get());
            ArrayList<PopupMetrics> notifications = store.loadList("NotificationLists");
            if (notifications != null) {
                for (int i = 0; i < notifications.size(); ++i) {
                    PopupMetrics metrics = notifications.get(i);
                    metrics.height = 0;
                    store.saveList(notifications, "NotificationLists");
                }
            }
        } catch (Exception ex) {
            ErrorLogger.logError("Error4 = ", ex, 1, "NV-AC", 0);
        }
    }

    /**
     * Routing depends on readiness: when isReady is true, install and update go to
     * trackLifecycleEvent and other names go to trackEvent. Otherwise the event is saved as a
     * pending nv_event JSON and a failure is reported, coded 16.1 when offline and 6.2 when
     * online. An empty name is reported with code 1.0.
     */
    public final void trackEvent(String eventName, String ltv, String scope, JSONObject attributes) {
        LogDispatcher.log(2, "NV-AC", "event name " + eventName + ", ltv " + ltv, 1);
        Boolean ready;
        if (!eventName.isEmpty()) {
            EventTracker eventTracker = new EventTracker((Context)this.contextRef.get());
            ready = WelmeTixSdk.isReady;
            if (ready.booleanValue()) {
                if (!"install".equals(eventName) && !"update".equals(eventName)) {
                    eventTracker.trackEvent(eventName, ltv, scope, attributes);
                }
                else {
                    eventTracker.trackLifecycleEvent(eventName, attributes, scope);
                }
            }
            else {
                try {
                    JSONObject eventJson = new JSONObject();
                    eventJson.put("eventName", eventName);
                    eventJson.put("apiType", "nv_event");
                    // Lifecycle events are queued with only their name and apiType.
                    if (!eventName.equals("install") && !eventName.equals("update")) {
                        eventJson.put("attributes", (Object)attributes);
                        eventJson.put("ltv", ltv);
                        eventJson.put("scope", scope);
                    }
                    eventTracker.savePendingEvent(eventJson);
                }
                catch (Exception ex) {
                    LogDispatcher.log(1, "NV-AC", "Failed to record events, for future hit.", 0);
                }
                // The event is already queued at this point; the report only records why it was
                // not sent now.
                if (!android.support.v4.media.SdkNetworkHelper.isNetworkConnected((Context)this.contextRef.get())) {
                    EventReporter.report(eventName, "fail", "No internet found.", 16.1, attributes, "event");
                }
                else {
                    EventReporter.report(eventName, "fail", "Analytics/Events Status is InActive from NV-Panel.", 6.2, attributes, "event");
                }
            }
        }
        else {
            LogDispatcher.log(1, "NV-AC", "Please check for EventName, it shouldn't be NULL/Empty.", 1);
            EventReporter.report(eventName, "fail", "Please check for EventName, it shouldn't be NULL or Empty.", 1.0, attributes, "event");
        }
    }

    /**
     * Writes FirstCall = true to the shared-preferences file so the next initializeSdk runs its
     * one-time setup; with a null context, nothing is written and the null is logged.
     */
    public final void setFirstCallFlag() {
        try {
            Context context = (Context)this.contextRef.get();
            if (context != null) {
                try {
                    context.getSharedPreferences("WelmeTix", Context.MODE_PRIVATE).edit().putBoolean("FirstCall", true).apply();
                }
                catch (Exception ex) {
                    LogDispatcher.logWithContext(context, 1, "NV-PM", "Error3 = " + ex, 0);
                }
            }
            else {
                LogDispatcher.log(1, "NV-PM", "Found Context NULL....", 0);
            }
        }
        catch (Exception ex) {
            ErrorLogger.logError("Error1 = ", ex, 1, "NV-AC", 0);
        }
    }

    /**
     * Copies every intent extra into a JSON object and passes it as a string under nv_fcm_payload
     * in the input Data of a one-time NVPushWorkManager request, which is then enqueued. Any
     * Throwable, not only Exception, is caught and logged.
     */
    public final void handleFcmPayload(Intent intent) {
        try {
            BaseBundle data = intent.getExtras();
            JSONObject object = new JSONObject();
            if (data != null) {
                Set<String> keys = data.keySet();
                for (String key : keys) {
                    // JSONObject.wrap converts bundle values such as arrays and collections to
                    // JSON-compatible values and returns null for ones it cannot wrap; put with
                    // null leaves that key out.
                    object.put(key, JSONObject.wrap(data.get(key)));
                }
                HashMap dataMap = new HashMap();
                dataMap.put("nv_fcm_payload", object.toString());
                Data data2 = new Data(dataMap);
                Data.toByteArrayInternal(data2);
                OneTimeWorkRequest.Builder builder = new OneTimeWorkRequest.Builder(NVPushWorkManager.class);
                builder.setInputData(data2);
                OneTimeWorkRequest request = builder.build();
                WorkManager.getInstance((Context)this.contextRef.get()).enqueue(request);
            }
            else {
                LogDispatcher.log(5, "NV-AC", "NULL fcm bundle !!", 1);
            }
        }
        catch (Throwable err) {
            LogDispatcher.logWithData(1, "NV-AC", "Error11 = " + err, 1, new JSONObject());
        }
    }


    /**
     * User events are reset on every call. The rest runs only while the FirstCall preference is
     * true, and that flag is set back to false first, so a later call skips setup. Everything past
     * clearing stored state depends on helper.authenticate() returning true.
     */
    public final void initializeSdk() {
        LogDispatcher.log(2, "NV-VD", "!SDK-VERSION! :: welmetix: v5.4.9.3", 1);
        try {
            PrefsStore prefs = new PrefsStore((Context)this.contextRef.get());
            SdkHelper helper = new SdkHelper((Context)this.contextRef.get());
            SdkHelper.resetUserEvents(prefs);
            boolean isFirstCall = prefs.getPrefs().getBoolean("FirstCall", true);
            LogDispatcher.log(2, "NV-AC", "First Call NV " + isFirstCall, 1);
            if (isFirstCall) {
                prefs.putBoolean("FirstCall", false);
                prefs.putBoolean("ClickIdCheck", false);
                // Mode comes from the FLAG_DEBUGGABLE bit of the application flags: debug for
                // debuggable builds, live otherwise.
                boolean isDebug = (((Context)this.contextRef.get()).getApplicationInfo().flags & 2) != 0;
                if (isDebug) {
                    prefs.putString("mode", "debug");
                    LogDispatcher.log(2, "NV-AC", "Mode--> NV debug", 0);
                }
                else {
                    prefs.putString("mode", "live");
                    LogDispatcher.log(2, "NV-AC", "Mode--> NV live", 1);
                }
                new SessionTracker((Context)this.contextRef.get()).clearExpiredData();
                this.resetNotificationStates();
                prefs.putString("nv_anal_id", null);
                helper.clearSource();
                helper.resetBadgeCount();
                if (helper.authenticate()) {
                    WelmeTixSdk.eventList = new ArrayList();
                    WelmeTixSdk.attributesArray = new JSONArray();
                    WelmeTixSdk.eventsArray = new JSONArray();
                    WelmeTixSdk.sessionList = new ArrayList();
                    
                    new ReadPushSyncer((Context)this.contextRef.get()).refreshNotifications(WelmeTixSdk.sessionList);
                    // Increments the launch counter, so a stored 3 becomes 4; putInt takes the
                    // value, then the key.
                    prefs.putInt(prefs.getPrefs().getInt("app_launches", 0) + 1, "app_launches");
                    String gaid = prefs.getPrefs().getString("G_A_ID", null);
                    // The advertising id is fetched in the background only when none is stored
                    // yet.
                    if (gaid == null) {
                        LogDispatcher.log(2, "NV-AC", "InGaid!!!!!!", 1);
                        AdvertisingIdFetcher fetcher = new AdvertisingIdFetcher((Context)this.contextRef.get());
                        fetcher.new FetchTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
                    }
                    String deviceId = prefs.getPrefs().getString("ANDROID_ID", null);
                    if (deviceId == null) {
                        DeviceIdStore.storeDeviceId((Context)this.contextRef.get());
                    }
                    else {
                        LogDispatcher.log(2, "NV-AC", "DeviceID = " + deviceId, 1);
                    }
                    // initializeApi runs before the install-source move and before the click-id,
                    // device-info and push-token work below.
                    this.initializeApi();
                    PrefsStore sourcePrefs = new PrefsStore((Context)this.contextRef.get());
                    String installSource = sourcePrefs.getPrefs().getString("nv_install_source", null);
                    // A stored install source is copied to nv_source and its original key removed,
                    // so this happens once per stored value.
                    if (installSource != null) {
                        sourcePrefs.putString("nv_source", installSource);
                        sourcePrefs.remove("nv_install_source");
                    }
                    ClickIdManager idTask = new ClickIdManager((Context)this.contextRef.get());
                    idTask.new ClickIdFetchTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
                    DeviceInfo deviceInfo = new DeviceInfo((Context)this.contextRef.get());
                    new Thread((Runnable)new DeviceInfoTask(deviceInfo)).start();
                    this.requestPushToken();
                    // Start the update check service after two seconds
                    new Thread(new Runnable() {
                        public final void run() {
                            try {
                                int counter = 0;
                                while (counter < 2) {
                                    Thread.sleep(1000L);
                                    ++counter;
                                }
                                ((Context)WelmeTixSdk.this.contextRef.get()).startService(new Intent((Context)WelmeTixSdk.this.contextRef.get(), (Class)CheckUpdateService.class));
                            }
                            catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    }).start();
                }
            }
        }
        catch (Exception ex) {
            LogDispatcher.logWithData(1, "NV-AC", MessageBuilder.build("Error2 = ", ex), 0, new JSONObject());
        }
    }

    /**
     * Returns true only when the extras contain nv_source with exactly the string 1; missing
     * extras, any other value or an exception give false.
     */
    public final Boolean isNvPayload(Intent intent) {
        LogDispatcher.log(2, "NV-AC", "Checking for Payload...", 2);
        boolean result = false;
        try {
            if (intent.getExtras() != null && intent.hasExtra("nv_source")) {
                String source = intent.getExtras().getString("nv_source");
                if (source != null && source.equals("1")) {
                    result = true;
                }
            }
        }
        catch (Exception ex) {
            LogDispatcher.logWithData(1, "NV-AC", MessageBuilder.build("Error12 = ", ex), 1, new JSONObject());
        }
        return result;
    }

    /**
     * A null context falls back to the static appContext from the last getInstance call before the
     * auto-start helper is initialized and the device brand checked.
     */
    public final void checkAutoStartPermission(Context context) {
        LogDispatcher.log(2, "NV-AC", "Checking for AutoStart Permission...", 0);
        try {
            if (context != null) {
                AutoStartHelper.init(context);
                AutoStartHelper.checkDeviceBrand();
            }
            else {
                AutoStartHelper.init(WelmeTixSdk.appContext);
                AutoStartHelper.checkDeviceBrand();
            }
        }
        catch (Exception ex) {
            ErrorLogger.logError("Error13 = ", ex, 1, "NV-AC", 0);
        }
    }

    public final void showInAppMessage(JSONObject campaign, JSONObject variation, String contentText) {
        LogDispatcher.log(2, "NV-AC", "InShow!!!!!!", 1);
        // Runs only when the device is online; an offline request is logged and dropped here.
        if (android.support.v4.media.SdkNetworkHelper.isNetworkConnected((Context)this.contextRef.get())) {
            InAppManager inApp = new InAppManager((Context)this.contextRef.get(), ((Context)this.contextRef.get()).getSharedPreferences("WelmeTix", Context.MODE_PRIVATE), campaign, variation, contentText);
            // The InAppManager fetch runs on the shared AsyncTask thread pool, so this method
            // returns before the message is loaded.
            inApp.new FetchTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
        }
        else {
            LogDispatcher.log(2, "NV-AC", "*****DEVICE IS OFFLINE*****", 0);
        }
    }

    public final void fetchGeofenceData() {
        LogDispatcher.log(3, "NV-AC", "Fetching Geofence Data !!", 1);
        boolean hasLocPermission = false;
        Context context = (Context)this.contextRef.get();
        // A result of 0 is PackageManager.PERMISSION_GRANTED for fine location.
        if (ContextCompat.checkSelfPermission(WelmeTixSdk.appContext, "android.permission.ACCESS_FINE_LOCATION") == 0) {
            LogDispatcher.logWithContext(context, 2, "NVLS", "LOCATION PERMISSION_GRANTED.", 0);
            hasLocPermission = true;
        }
        else {
            LogDispatcher.logWithContext(context, 2, "NVLS", "LOCATION_PERMISSION_NOT_GRANTED.", 0);
        }
        if (hasLocPermission) {
            GeofenceFetcher fetcher = new GeofenceFetcher((Context)this.contextRef.get(), ((Context)this.contextRef.get()).getSharedPreferences("WelmeTix", Context.MODE_PRIVATE));
        }
    }

    /**
     * Requests a push token only when notifications are enabled and no non-empty
     * GCM_Registration_ID is stored; before fetching, it marks the push permission popup as shown.
     */
    public final void requestPushToken() {
        PrefsStore prefsStore = new PrefsStore((Context)this.contextRef.get());
        Context context = (Context)this.contextRef.get();
        NotificationManagerCompat helper = NotificationManagerCompat.from(context);
        boolean hasPermission = helper.areNotificationsEnabled();
        SharedPreferences prefs = prefsStore.getPrefs();
        String token = prefs.getString("GCM_Registration_ID", null);
        if (hasPermission && (token == null || token.isEmpty())) {
            prefsStore.putBoolean("nv_isPushPermissionPopupShown", true);
            LogDispatcher.log(2, "NV-AC", "GetSenderID NV", 1);
            PushRegistrar registrar = new PushRegistrar((Context)this.contextRef.get());
            registrar.fetchFcmToken(Boolean.FALSE);
        }
    }

    /**
     * The geofence and notification files are deleted on every call. The first call in the process
     * runs SettingsFetchTask on the serial AsyncTask executor and clears isFirstInit. Later calls
     * instead queue a pending settings event flagged nvIsTriggerSettingsApiAgain.
     */
    public final void initializeApi() {
        LogDispatcher.log(3, "NV-AC", "InitializeAPI!!!!", 2);
        SdkHelper helper = new SdkHelper((Context)this.contextRef.get());
        helper.deleteGeofenceFile();
        helper.deleteNotificationFile();
        if (!isFirstInit) {
            try {
                JSONObject json = new JSONObject();
                json.put("apiType", "settings");
                json.put("nvIsTriggerSettingsApiAgain", true);
                EventTracker tracker = new EventTracker((Context)this.contextRef.get());
                tracker.savePendingEvent(json);
            }
            catch (Exception ex) {
                ErrorLogger.logError("Error5 = ", ex, 1, "NV-AC", 0);
            }
        }
        else {
            new SettingsFetchTask((Context)this.contextRef.get()).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, new Void[0]);
            isFirstInit = false;
        }
    }
}
