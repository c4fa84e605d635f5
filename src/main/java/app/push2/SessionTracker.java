/*
 * Keeps six preference records (session, uid, utm, hit, lifetime hit and push click), each a JSON
 * object with an id and an expiry_time counted in minutes. parseSessionResponse fills them from a
 * server response, buildCookieString joins their ids into one cookie string in a fixed order, and
 * clearExpiredData drops each record whose expiry has passed since the stored background time. The
 * six expiry getters read expiry_time back from those same records and fall back to built-in
 * defaults, so each expiry check reads a record before that record can be removed. All state lives
 * in the shared PrefsStore, and failures are logged rather than thrown.
 */
package app.push2;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

import app.prefs.PrefsStore;
import app.device.SdkHelper;
import app.log.LogDispatcher;
import app.model.ErrorLogger;
import app.util.TimeUtils;

public final class SessionTracker {

    /**
     * Single store behind every record here; reads go through getPrefs() and writes through
     * putString, putBoolean, putInt and remove.
     */
    public PrefsStore prefs;
    public SdkHelper encoder;
    public TimeUtils jsonUtil;

    public SessionTracker(Context context) {
        prefs = new PrefsStore(context);
        encoder = new SdkHelper(context);
        jsonUtil = new TimeUtils();
    }

    /**
     * Measures how long the app was in the background and removes each record whose expiry, in
     * whole minutes, is below that gap. Each record is checked in its own try, so a failure in one
     * check still lets the later checks and the final timestamp cleanup run.
     */
    public final void clearExpiredData() {
        try {
            // Falls back to the alternate timestamp only when the primary key is missing or holds
            // 0.
            long lastTimeInBG = prefs.getPrefs().getLong("nv_app_bg_time", 0);
            if (lastTimeInBG == 0) {
                lastTimeInBG = prefs.getPrefs().getLong("nv_app_bg_time_alternate", 0);
            }
            long diff = 0;
            // With no stored timestamp, diff stays 0, so 0 minutes is compared against each expiry
            // and no record with a non-negative expiry is removed. A clock set back below the
            // stored time gives a negative diff, which likewise expires nothing.
            if (lastTimeInBG > 0) {
                diff = System.currentTimeMillis() - lastTimeInBG;
            }
            LogDispatcher.log(Log.VERBOSE, "NV-CM",
                "App Started After " + TimeUnit.MILLISECONDS.toMinutes(diff) + " Minute(s). Session Expiry set by developer is " + getSessionExpiryMinutes() + " Minutes.", 2);
            try {
                // The expiry is read from nv_utm_data itself before that record may be removed; a
                // missing or unparsable expiry_time falls back to the getter's default.
                if (TimeUnit.MILLISECONDS.toMinutes(diff) > getUtmExpiryMinutes()) {
                    LogDispatcher.log(Log.VERBOSE, "NV-CM", "NV UTMs Expired!", 0);
                    prefs.remove("nv_utm_data");
                } else {
                    LogDispatcher.log(Log.VERBOSE, "NV-CM", "NV UTMs not expired!", 0);
                }
            } catch (Exception error) {
                LogDispatcher.log(1, "NV-CM", "Error16 = " + error, 0);
            }

            try {
                // The long minute count is widened to double here, so a stored fractional expiry
                // such as 30.5 keeps the record at 30 minutes and removes it from 31 minutes on.
                if (TimeUnit.MILLISECONDS.toMinutes(diff) > getUidExpiryMinutes()) {
                    LogDispatcher.log(Log.VERBOSE, "NV-CM", "NV UIDs Expired!", 0);
                    prefs.remove("nv_uid_data");
                } else {
                    LogDispatcher.log(Log.VERBOSE, "NV-CM", "NV UIDs not expired!", 0);
                }
            } catch (Exception error) {
                LogDispatcher.log(1, "NV-CM", "Error17 = " + error, 0);
            }

            try {
                // toMinutes truncates, so the test is strict on whole minutes: with the default
                // 20, a gap of 1,259,999 ms counts as 20 minutes and resumes the session, while
                // 1,260,000 ms counts as 21 and removes it.
                if (TimeUnit.MILLISECONDS.toMinutes(diff) > getSessionExpiryMinutes()) {
                    LogDispatcher.log(Log.VERBOSE, "NV-CM", "NV Session Expired!", 1);
                    prefs.remove("nv_session_data");
                } else {
                    LogDispatcher.log(Log.VERBOSE, "NV-CM", "NV Session Resumed!", 1);
                }
            } catch (Exception error) {
                LogDispatcher.log(1, "NV-CM", "Error18 = " + error, 0);
            }

            try {
                // Hit records use a double expiry read from nv_hit_data, whose id may be the
                // merged form written by saveEncodedEntry; only expiry_time matters here.
                if (TimeUnit.MILLISECONDS.toMinutes(diff) > getHitExpiryMinutes()) {
                    LogDispatcher.log(Log.VERBOSE, "NV-CM", "NV Session Events Expired!", 1);
                    prefs.remove("nv_hit_data");
                } else {
                    LogDispatcher.log(Log.VERBOSE, "NV-CM", "NV Session Events Resumed!", 0);
                }
            } catch (Exception error) {
                LogDispatcher.log(1, "NV-CM", "Error19 = " + error, 0);
            }

            try {
                // Same rule for the lifetime record nv_hit_uid_data, with a 1051200-minute
                // (730-day) default when its expiry_time is absent.
                if (TimeUnit.MILLISECONDS.toMinutes(diff) > getLifeTimeExpiryMinutes()) {
                    LogDispatcher.log(Log.VERBOSE, "NV-CM", "NV LifeTime Events Expired!", 1);
                    prefs.remove("nv_hit_uid_data");
                } else {
                    LogDispatcher.log(Log.VERBOSE, "NV-CM", "NV LifeTime Events Resumed!", 0);
                }
            } catch (Exception error) {
                LogDispatcher.log(1, "NV-CM", "Error20 = " + error, 0);
            }

            try {
                // Push click expiry is parsed as a long, so a fractional stored value fails to
                // parse and the 44640-minute default is used instead.
                if (TimeUnit.MILLISECONDS.toMinutes(diff) > getPushClickExpiryMinutes()) {
                    LogDispatcher.log(Log.VERBOSE, "NV-CM", "NV Push Click Expired!", 0);
                    prefs.remove("nv_push_click_data");
                } else {
                    LogDispatcher.log(Log.VERBOSE, "NV-CM", "NV Push Click not expired!", 0);
                }
            } catch (Exception error) {
                LogDispatcher.log(1, "NV-CM", "Error24 = " + error, 0);
            }

            // Both timestamps are cleared after the checks, so a later call with no new background
            // time sees diff 0 and expires nothing; if the outer try fails earlier, they remain
            // for the next call.
            prefs.remove("nv_app_bg_time");
            prefs.remove("nv_app_bg_time_alternate");
        } catch (Exception error) {
            ErrorLogger.logError("Error21 = ", error, 1, "NV-CM", 0);
        }
    }

    /**
     * Builds one cookie string from the six records in a fixed order (session, uid, utm, hit,
     * lifetime hit, push click), each as name=id. A record is skipped when its key is missing, its
     * JSON is empty or unparsable, or its id is absent or empty; each read has its own try, so one
     * bad record does not block the rest.
     */
    public final String buildCookieString() {
        String sessionCookie = null, uidCookie = null, utmCookie = null, hitMediumCookie = null, hitProCookie = null, hitPushClickCookie = null;
        List<String> cookies = new ArrayList<>();

        try {
            // SESSION COOKIE
            if (prefs.getPrefs().contains("nv_session_data")) {
                String fromStore = prefs.getPrefs().getString("nv_session_data", null);
                if (fromStore != null) {
                    JSONObject jsonObjSness = new JSONObject(fromStore);

                    // An empty object or one without an id gives no session cookie, and the later
                    // records are still read.
                    if (jsonObjSness.length() > 0) {
                        if (jsonObjSness.has("id")) {
                            String idSess = jsonObjSness.getString("id");
                            if (!idSess.isEmpty()) {
                                sessionCookie = "_nv_sess=" + idSess;
                            }
                        }
                    }
                }
            }
        } catch (Exception error) {
            ErrorLogger.logError("Error6 = ", error, 1, "NV-CM", 0);
        }

        if (sessionCookie != null && !sessionCookie.isEmpty()) {
            cookies.add(sessionCookie);
        }

        try {
            // UID COOKIE
            if (prefs.getPrefs().contains("nv_uid_data")) {
                String fromStore = prefs.getPrefs().getString("nv_uid_data", null);
                if (fromStore != null) {
                    JSONObject jsonObjUid = new JSONObject(fromStore);

                    if (jsonObjUid.length() > 0) {
                        if (jsonObjUid.has("id")) {
                            String idUid = jsonObjUid.getString("id");
                            if (!idUid.isEmpty()) {
                                uidCookie = "_nv_uid=" + idUid;
                            }
                        }
                    }
                }
            }
        } catch (Exception error) {
            ErrorLogger.logError("Error7 = ", error, 1, "NV-CM", 0);
        }

        if (uidCookie != null && !uidCookie.isEmpty()) {
            cookies.add(uidCookie);
        }

        try {
            // UTM COOKIE
            if (prefs.getPrefs().contains("nv_utm_data")) {
                String fromStore = prefs.getPrefs().getString("nv_utm_data", null);
                if (fromStore != null) {
                    JSONObject jsonObjUtm = new JSONObject(fromStore);

                    if (jsonObjUtm.length() > 0) {
                        if (jsonObjUtm.has("id")) {
                            String idUtm = jsonObjUtm.getString("id");
                            if (!idUtm.isEmpty()) {
                                utmCookie = "_nv_utm=" + idUtm;
                            }
                        }
                    }
                }
            }
        } catch (Exception error) {
            ErrorLogger.logError("Error8 = ", error, 1, "NV-CM", 0);
        }

        if (utmCookie != null && !utmCookie.isEmpty()) {
            cookies.add(utmCookie);
        }

        try {
            // Event COOKIE
            if (prefs.getPrefs().contains("nv_hit_data")) {
                // The hit id is used as stored, including the merged form that saveEncodedEntry
                // writes.
                String fromStore = prefs.getPrefs().getString("nv_hit_data", null);
                if (fromStore != null) {
                    JSONObject jsonObjHit = new JSONObject(fromStore);

                    if (jsonObjHit.length() > 0) {
                        if (jsonObjHit.has("id")) {
                            String idHit = jsonObjHit.getString("id");
                            if (!idHit.isEmpty()) {
                                hitMediumCookie = "_nv_hit=" + idHit;
                            }
                        }
                    }
                }
            }
        } catch (Exception error) {
            ErrorLogger.logError("Error9 = ", error, 1, "NV-CM", 0);
        }

        if (hitMediumCookie != null && !hitMediumCookie.isEmpty()) {
            cookies.add(hitMediumCookie);
        }

        try {
            // LifeTime EVENT COOKIE
            if (prefs.getPrefs().contains("nv_hit_uid_data")) {
                String fromStore = prefs.getPrefs().getString("nv_hit_uid_data", null);
                if (fromStore != null) {
                    JSONObject jsonObjHit = new JSONObject(fromStore);

                    if (jsonObjHit.length() > 0) {
                        if (jsonObjHit.has("id")) {
                            String idHit = jsonObjHit.getString("id");
                            if (!idHit.isEmpty()) {
                                hitProCookie = "_nv_hit_uid=" + idHit;
                            }
                        }
                    }
                }
            }
        } catch (Exception error) {
            ErrorLogger.logError("Error10 = ", error, 1, "NV-CM", 0);
        }

        if (hitProCookie != null && !hitProCookie.isEmpty()) {
            cookies.add(hitProCookie);
        }

        try {
            // PUSH CLICK COOKIE
            if (prefs.getPrefs().contains("nv_push_click_data")) {
                String fromStore = prefs.getPrefs().getString("nv_push_click_data", null);
                if (fromStore != null) {
                    JSONObject jsonObjHit = new JSONObject(fromStore);

                    if (jsonObjHit.length() > 0) {
                        if (jsonObjHit.has("id")) {
                            String idHit = jsonObjHit.getString("id");
                            if (!idHit.isEmpty()) {
                                hitPushClickCookie = "_nv_pu_clid=" + idHit;
                            }
                        }
                    }
                }
            }
        } catch (Exception error) {
            ErrorLogger.logError("Error22 = ", error, 1, "NV-CM", 0);
        }

        if (hitPushClickCookie != null && !hitPushClickCookie.isEmpty()) {
            cookies.add(hitPushClickCookie);
        }

        // Entries are joined with a bare semicolon and no space: with only session id abc and uid
        // u1 stored, the result is _nv_sess=abc;_nv_uid=u1.
        if (cookies.size() > 0) {
            return TextUtils.join(";", cookies);
        }

        // Null, not an empty string, signals that no record produced a cookie, so callers must
        // check for it.
        return null;
    }

    /**
     * Reads expiry_time from nv_hit_data as minutes. Missing, empty or "null" values fall through
     * to 262800 minutes (182.5 days); an unparsable value throws inside the try, is logged and
     * also falls back.
     */
    public final double getHitExpiryMinutes() {
        try {
            String storedJson = prefs.getPrefs().getString("nv_hit_data", null);
            if (storedJson != null && !storedJson.isEmpty()) {
                JSONObject jObj = new JSONObject(storedJson);
                if (jObj.length() > 0) {
                    if (jObj.has("expiry_time")) {
                        String minutes = jObj.getString("expiry_time");
                        // The literal text "null" is treated like an empty value, so such records
                        // use the default.
                        if (!minutes.isEmpty() && !minutes.equals("null")) {
                            return Double.parseDouble(minutes);
                        }
                    }
                }
            }
        } catch (Exception error) {
            ErrorLogger.logError("Error14 = ", error, 1, "NV-CM", 0);
        }
        return 262800d;
    }

    /**
     * Same lookup on nv_hit_uid_data, parsed as a double, with a 1051200-minute (730-day)
     * fallback.
     */
    public final double getLifeTimeExpiryMinutes() {
        try {
            String storedJson = prefs.getPrefs().getString("nv_hit_uid_data", null);
            if (storedJson != null && !storedJson.isEmpty()) {
                JSONObject jObj = new JSONObject(storedJson);
                if (jObj.length() > 0) {
                    if (jObj.has("expiry_time")) {
                        String minutes = jObj.getString("expiry_time");
                        if (!minutes.isEmpty() && !minutes.equals("null")) {
                            return Double.parseDouble(minutes);
                        }
                    }
                }
            }
        } catch (Exception error) {
            ErrorLogger.logError("Error15 = ", error, 1, "NV-CM", 0);
        }
        return 1051200d;
    }

    /**
     * Same lookup on nv_push_click_data but parsed with Long.parseLong, so a value like 60.5 is a
     * parse error and yields the 44640-minute (31-day) fallback.
     */
    public final long getPushClickExpiryMinutes() {
        try {
            String storedJson = prefs.getPrefs().getString("nv_push_click_data", null);
            if (storedJson != null && !storedJson.isEmpty()) {
                JSONObject jObj = new JSONObject(storedJson);
                if (jObj.length() > 0) {
                    if (jObj.has("expiry_time")) {
                        String minutes = jObj.getString("expiry_time");
                        if (!minutes.isEmpty() && !minutes.equals("null")) {
                            return Long.parseLong(minutes);
                        }
                    }
                }
            }
        } catch (Exception error) {
            ErrorLogger.logError("Error23 = ", error, 1, "NV-CM", 0);
        }
        return 44640;
    }

    /**
     * Session expiry from nv_session_data as a whole number of minutes, defaulting to 20;
     * clearExpiredData also calls it to print the value in its first log line.
     */
    public final long getSessionExpiryMinutes() {
        try {
            String storedJson = prefs.getPrefs().getString("nv_session_data", null);
            if (storedJson != null && !storedJson.isEmpty()) {
                JSONObject jObj = new JSONObject(storedJson);
                if (jObj.length() > 0) {
                    if (jObj.has("expiry_time")) {
                        String minutes = jObj.getString("expiry_time");
                        if (!minutes.isEmpty() && !minutes.equals("null")) {
                            return Long.parseLong(minutes);
                        }
                    }
                }
            }
        } catch (Exception error) {
            ErrorLogger.logError("Error11 = ", error, 1, "NV-CM", 0);
        }
        return 20;
    }

    /**
     * Uid expiry from nv_uid_data, parsed as a double, defaulting to 1051200 minutes.
     */
    public final double getUidExpiryMinutes() {
        try {
            String storedJson = prefs.getPrefs().getString("nv_uid_data", null);
            if (storedJson != null && !storedJson.isEmpty()) {
                JSONObject jObj = new JSONObject(storedJson);
                if (jObj.length() > 0) {
                    if (jObj.has("expiry_time")) {
                        String minutes = jObj.getString("expiry_time");
                        if (!minutes.isEmpty() && !minutes.equals("null")) {
                            return Double.parseDouble(minutes);
                        }
                    }
                }
            }
        } catch (Exception error) {
            ErrorLogger.logError("Error13 = ", error, 1, "NV-CM", 0);
        }
        return 1051200d;
    }

    /**
     * UTM expiry from nv_utm_data, parsed as a long, so fractional values also fall back to the
     * default below.
     */
    public final long getUtmExpiryMinutes() {
        try {
            String storedJson = prefs.getPrefs().getString("nv_utm_data", null);
            if (storedJson != null && !storedJson.isEmpty()) {
                JSONObject jObj = new JSONObject(storedJson);
                if (jObj.length() > 0) {
                    if (jObj.has("expiry_time")) {
                        String minutes = jObj.getString("expiry_time");
                        if (!minutes.isEmpty() && !minutes.equals("null")) {
                            return Long.parseLong(minutes);
                        }
                    }
                }
            }
        } catch (Exception error) {
            ErrorLogger.logError("Error12 = ", error, 1, "NV-CM", 0);
        }
        return 262800; // give 6 months expiry by default
    }

    /**
     * Parses a server response and saves one record for each cookie name found in both its expires
     * and cookies objects; the cookies value becomes the record's id and the expires value its
     * expiry_time. It then stores uuid and handles newSess. A response that is not a JSON object,
     * or whose expires or cookies entry is not an object, aborts the whole method in the outer
     * catch before anything is saved.
     */
    public final void parseSessionResponse(String response) {
        try {
            String data;
            JSONObject jData = new JSONObject(response);
            if (jData.length() > 0) {
                String sessId = null, uidId = null, utmId = null, hitMediumId = null, hitProId = null, hitPushClickId = null;
                String sessEx = null, uidEx = null, utmEx = null, hitMediumEx = null, hitProEx = null, hitPushClickEx = null;

                // Values under expires go into sessId and its siblings, which are later passed to
                // saveEntry as keyValue and so are written as expiry_time.
                if (jData.has("expires")) {
                    JSONObject expiryObj = jData.getJSONObject("expires");
                    if (expiryObj.length() > 0) {

                        if (expiryObj.has("_nv_sess")) {
                            data = expiryObj.getString("_nv_sess");
                            sessId = data;
                        }
                        if (expiryObj.has("_nv_uid")) {
                            data = expiryObj.getString("_nv_uid");
                            uidId = data;
                        }
                        if (expiryObj.has("_nv_utm")) {
                            data = expiryObj.getString("_nv_utm");
                            utmId = data;
                        }
                        if (expiryObj.has("_nv_hit")) {
                            data = expiryObj.getString("_nv_hit");
                            hitMediumId = data;
                        }
                        if (expiryObj.has("_nv_hit_uid")) {
                            data = expiryObj.getString("_nv_hit_uid");
                            hitProId = data;
                        }
                        if (expiryObj.has("_nv_pu_clid")) {
                            data = expiryObj.getString("_nv_pu_clid");
                            hitPushClickId = data;
                        }

                    } else {
                        LogDispatcher.log(Log.WARN, "NV-CM", "No Expiry data available in Settings.", 0);
                    }
                }

                // Values under cookies go into sessEx and its siblings, which are later passed as
                // keyAlias and so are written as the record's id; an empty object logs the same
                // warning text as an empty expires.
                if (jData.has("cookies")) {
                    JSONObject cookiesObj = jData.getJSONObject("cookies");
                    if (cookiesObj.length() > 0) {

                        if (cookiesObj.has("_nv_sess")) {
                            data = cookiesObj.getString("_nv_sess");
                            sessEx = data;
                        }
                        if (cookiesObj.has("_nv_uid")) {
                            data = cookiesObj.getString("_nv_uid");
                            uidEx = data;
                        }
                        if (cookiesObj.has("_nv_utm")) {
                            data = cookiesObj.getString("_nv_utm");
                            utmEx = data;
                        }
                        if (cookiesObj.has("_nv_hit")) {
                            data = cookiesObj.getString("_nv_hit");
                            hitMediumEx = data;
                        }
                        if (cookiesObj.has("_nv_hit_uid")) {
                            data = cookiesObj.getString("_nv_hit_uid");
                            hitProEx = data;
                        }
                        if (cookiesObj.has("_nv_pu_clid")) {
                            data = cookiesObj.getString("_nv_pu_clid");
                            hitPushClickEx = data;
                        }

                    } else {
                        LogDispatcher.log(Log.WARN, "NV-CM", "No Expiry data available in Settings.", 0);
                    }
                }

                // A record is written only when both values are non-empty; for example, cookies
                // _nv_sess "abc" with expires _nv_sess "20" stores id abc and expiry_time 20 under
                // nv_session_data. A name present in only one object is skipped, and its old
                // record is kept.
                if (sessEx != null && !sessEx.isEmpty()) {
                    if (sessId != null && !sessId.isEmpty()) {
                        saveEntry(sessEx, sessId, "nv_session_data"); // saved session entries
                    }
                }

                if (uidEx != null && !uidEx.isEmpty()) {
                    if (uidId != null && !uidId.isEmpty()) {
                        saveEntry(uidEx, uidId, "nv_uid_data"); // saved uid entries
                    }
                }

                if (utmEx != null && !utmEx.isEmpty()) {
                    if (utmId != null && !utmId.isEmpty()) {
                        saveEntry(utmEx, utmId, "nv_utm_data"); // saved utm entries
                    }
                }

                // Hit and lifetime hit go through saveEncodedEntry, which merges the new hit with
                // those already stored instead of overwriting them.
                if (hitMediumEx != null && !hitMediumEx.isEmpty()) {
                    if (hitMediumId != null && !hitMediumId.isEmpty()) {
                        saveEncodedEntry(hitMediumEx, hitMediumId, "nv_hit_data"); // saved hit entries
                    }
                }

                if (hitProEx != null && !hitProEx.isEmpty()) {
                    if (hitProId != null && !hitProId.isEmpty()) {
                        saveEncodedEntry(hitProEx, hitProId, "nv_hit_uid_data"); // saved hit pro entries
                    }
                }

                if (hitPushClickEx != null && !hitPushClickEx.isEmpty()) {
                    if (hitPushClickId != null && !hitPushClickId.isEmpty()) {
                        saveEntry(hitPushClickEx, hitPushClickId, "nv_push_click_data"); // saved nv_push_click entries
                    }
                }
                // uuid and newSess each have their own try, so a failure in one does not stop the
                // other, and neither undoes the saves above.
                try {
                    if (jData.has("uuid")) {
                        String uuid = jData.getString("uuid");
                        DeviceIdStore.saveUuid(uuid);
                    } else {
                        LogDispatcher.log(1, "NV-CM", "Response doesn't have uuid key.", 2);
                    }
                } catch (Exception error) {
                    LogDispatcher.log(1, "NV-CM", "Error1 = " + error, 0);
                }

                // Runs after the saves, so a true newSess removes the nv_hit_data record just
                // written from this same response, along with the two prefs writes that follow;
                // false leaves everything alone, and a missing key only logs.
                try {
                    if (jData.has("newSess")) {
                        boolean newSession = jData.getBoolean("newSess");
                        if (newSession) {
                            prefs.remove("nv_hit_data");
                            prefs.putBoolean("hitNotificationsApi", true);
                            prefs.putInt(0, "nv_pushPermPopupCountInSession");
                        }
                    } else {
                        LogDispatcher.log(1, "NV-CM", "Response doesn't have newSess key.", 2);
                    }
                } catch (Exception error) {
                    LogDispatcher.log(1, "NV-CM", "Error2 = " + error, 0);
                }

            } else {
                LogDispatcher.log(Log.WARN, "NV-CM", "No data found for Sessions & UTMs & UID.", 0);
            }
        } catch (Exception e) {
            ErrorLogger.logError("Error3 = ", e, 1, "NV-CM", 0);
        }
    }

    /**
     * Overwrites prefKey with a two-field JSON object, storing both values as strings; for
     * example, (abc, 20, nv_session_data) writes id abc and expiry_time 20. The method is
     * synchronized on this tracker, so concurrent saveEntry calls on one instance write one at a
     * time.
     */
    public final synchronized void saveEntry(String keyAlias, String keyValue, String prefKey) {
        try {
            JSONObject jData = new JSONObject();
            jData.put("id", keyAlias);
            jData.put("expiry_time", keyValue);
            prefs.putString(prefKey, jData.toString());
        } catch (Exception e) {
            LogDispatcher.log(1, "NV-CM", "Error4 = " + e, 0);
        }
    }


    /**
     * Merges a new hit into the record under prefKey. When no non-empty id is stored yet, it saves
     * keyAlias as is; otherwise it builds a list whose first element is the new hit taken from
     * keyAlias and whose rest are the stored hits other than that one, then stores the list
     * encoded and prefixed.
     */
    public final void saveEncodedEntry(String keyAlias, String keyValue, String prefKey) {
        try {
            List<String> hitData = null;
            boolean fresh = true;

            // fresh stays true if the key is missing, holds empty text, or has an empty or absent
            // id, which sends the call to the plain saveEntry path; stored text that is not valid
            // JSON throws instead, and nothing is written.
            if (prefs.getPrefs().contains(prefKey)) {
                String fromStore = prefs.getPrefs().getString(prefKey, null);
                if (fromStore != null && !fromStore.isEmpty()) {
                    JSONObject jsonObjHit = new JSONObject(fromStore);

                    if (jsonObjHit.length() > 0 && jsonObjHit.has("id")) {
                        String hitSaved = jsonObjHit.getString("id");
                        if (!hitSaved.isEmpty()) {
                            hitData = new ArrayList<>();
                            // The new hit is the token of keyAlias that SdkHelper.getLastToken
                            // selects with the dot pattern, run through TimeUtils.decodeToken, and
                            // it is always kept first in the list.
                            String nvHitNew = SdkHelper.getLastToken(keyAlias, "\\.");
                            nvHitNew = TimeUtils.decodeToken(nvHitNew);
                            hitData.add(nvHitNew);
                            // unquotedHit is what the stored hits are compared against, so the new hit is
                            // not listed twice.
                            String unquotedHit = SdkHelper.getLastToken(nvHitNew, "\"");

                            // keep the stored hits other than the new one
                            JSONArray hitsArray = TimeUtils.toJsonArray(hitSaved);
                            // Stored hits are re-quoted as they are added, and any equal to the
                            // new hit are dropped, so copies of it collapse into the single
                            // leading entry.
                            for (int i = 0; i < hitsArray.length(); i++) {
                                String hit = hitsArray.getString(i);
                                if(!hit.equals(unquotedHit)) {
                                    hitData.add("\"" + hit + "\"");
                                }
                            }
                            fresh = false;
                        }
                    }
                }
            }

            // fresh is also true when the stored id was empty, so the first hit is saved exactly
            // as received, with no list or encoding.
            if (fresh) {
                saveEntry(keyAlias, keyValue, prefKey);
            } else {
                // List.toString joins elements with a comma and a space inside brackets: a new hit
                // N and stored hits a and b give uevent=[N, "a", "b"], which is then
                // Base64-encoded from its UTF-8 bytes.
                String decoded = "uevent=" + hitData;
                // Base64.NO_WRAP adds no line breaks or trailing newline, so the stored id
                // stays on one line.
                String encoded = Base64.encodeToString(decoded.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
                // The stored id is what SdkHelper.getParentPackage returns for keyAlias, then a
                // dot, then the Base64 text, saved with the new keyValue as expiry_time.
                encoded = SdkHelper.getParentPackage(keyAlias) + "." + encoded;
                saveEntry(encoded, keyValue, prefKey);
            }

        } catch (Exception error) {
            // Any failure here, such as bad stored JSON or a bad hit list, is logged and leaves
            // the previous record untouched.
            ErrorLogger.logError("Error5 = ", error, 1, "NV-CM", 0);
        }
    }
}
