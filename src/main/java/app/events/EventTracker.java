/*
 * Routes event tracking requests by their scope string. Scopes 1 to 3 are sent at once. Scope 7
 * and above is used as a period in days and checked against a stored last send time. Other values
 * are reported as failures through EventReporter and LogDispatcher. Every send in this class goes
 * through startEventTask, which runs a SendEventTask on a new thread. Calls queued while the SDK
 * was not ready are kept as a JSON array string under nvPendingUserEventData. savePendingEvent
 * appends to that array, sendPendingEvents replays its entries, and the two remove methods rewrite
 * the stored array after each replay.
 */
package app.events;

import android.content.Context;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import app.text.MessageBuilder;

import org.json.JSONArray;
import org.json.JSONObject;

import zalberen.com.zalberen.R;

import app.analytics.AuthSession;
import app.log.LogDispatcher;
import app.model.ErrorLogger;
import app.model.WelmeTixSdk;
import app.prefs.PrefsStore;
import app.prefs.PendingEventStore;

public final class EventTracker {
    public Context context;
    /**
     * Name of the last event passed to trackEvent or trackLifecycleEvent. trackPeriodicEvent, and
     * the inactive-status report in sendPendingEvents, read the name from here rather than from a
     * parameter, so trackEvent must set it first.
     */
    public String currentEventName;
    /**
     * Per-event last send times, read under nv_Periodicity4Event_ plus the event name and parsed
     * as yyyy-MM-dd HH:mm:ss text.
     */
    public PrefsStore periodicityPrefs;
    public EventReporter reporter;
    public PendingEventStore pendingPrefs;
    /**
     * Monitor held while one queued entry is replayed; savePendingEvent synchronizes on the
     * instance instead, not on this object.
     */
    public final Object saveLock;

    public EventTracker(Context context) {
        this.saveLock = new Object();
        this.context = context;
        this.periodicityPrefs = new PrefsStore(context);
        this.reporter = new EventReporter();
        this.pendingPrefs = new PendingEventStore(context);
    }

    /**
     * Dispatches on the scope string. Example: "2" starts a send, "5" reports failure 3.0, "9"
     * goes to trackPeriodicEvent with a 9 day period, and "0" or "-3" report failure 3.1. A
     * non-numeric value such as "x" makes parseInt throw, which is only logged as Error1 with no
     * failure report.
     */
    public void trackEvent(String eventName, String ltv, String scope, JSONObject attributes) {
        if (this.context != null) {
            // Set before any check so that trackPeriodicEvent, which takes no name, works on this
            // event.
            this.currentEventName = eventName;
            try {
                if (scope == null || scope.isEmpty()) {
                    LogDispatcher.logWithContext(this.context, 2, "NV-ET", "Invalid Scope found for Event Tracking!", 0);
                    this.reporter.getClass();
                    EventReporter.report(eventName, "fail", "Invalid SCOPE value found.", 3.2d, attributes, "event");
                    return;
                }
                // Exact string matches only: "01" misses here, parseInt gives 1, which is below 7,
                // so it is reported as failure 3.1.
                if (scope.equals("1") || scope.equals("2") || scope.equals("3")) {
                    startEventTask(eventName, scope, ltv, attributes);
                } else if (scope.equals("4") || scope.equals("5") || scope.equals("6")) {
                    this.reporter.getClass();
                    EventReporter.report(eventName, "fail", "Invalid SCOPE value found.", 3.0d, attributes, "event");
                    LogDispatcher.log(1, "NV-ET", "NV_Event_Error: Invalid Scope value. Kindly refer the Welmetix Docs.", 1);
                } else if (Integer.parseInt(scope) >= 7) {
                    trackPeriodicEvent(scope, attributes, ltv);
                } else {
                    this.reporter.getClass();
                    EventReporter.report(eventName, "fail", "Invalid SCOPE value found.", 3.1d, attributes, "event");
                    LogDispatcher.logWithContext(this.context, 2, "NV-ET", "Invalid Scope found for Event Tracking!", 0);
                }
            } catch (Exception e) {
                LogDispatcher.logWithContext(this.context, 1, "NV-ET", MessageBuilder.build("Error1 = ", e), 0);
            }
        } else {
            this.reporter.getClass();
            EventReporter.report(eventName, "fail", "Context not found.", 2.0d, attributes, "event");
            LogDispatcher.log(1, "NV-ET", "Context not found.", 0);
        }
    }

    /**
     * Sends without any scope or periodicity check; sendPendingEvents routes install and update
     * events here.
     */
    public void trackLifecycleEvent(String eventName, JSONObject attributes, String scope) {
        if (this.context != null) {
            this.currentEventName = eventName;
            try {
                startEventTask(eventName, scope, null, attributes);
            } catch (Exception e) {
                LogDispatcher.logWithContext(this.context, 1, "NV-ET", MessageBuilder.build("Error13 = ", e), 0);
            }
        } else {
            this.reporter.getClass();
            EventReporter.report(eventName, "fail", "Context not found.", 2.1d, attributes, "event");
            LogDispatcher.log(1, "NV-ET", "Context not found.", 0);
        }
    }

    /**
     * Appends entry to the stored queue. If the key is missing or holds an empty array, a
     * one-element array [entry] is written instead. If the stored text is not valid JSON, the
     * exception is logged and entry is not saved.
     */
    public synchronized void savePendingEvent(JSONObject entry) {
        try {
            boolean startNewArray = true;
            if (this.pendingPrefs.getPrefs().contains("nvPendingUserEventData")) {
                String storedJson = this.pendingPrefs.getPrefs().getString("nvPendingUserEventData", null);
                JSONArray queue = new JSONArray(storedJson);
                // An empty stored array falls through to the new-array branch, which writes the
                // same [entry] result.
                if (queue.length() > 0) {
                    queue.put(entry);
                    this.pendingPrefs.setValue(String.valueOf(queue));
                    startNewArray = false;
                }
            }
            if (startNewArray) {
                JSONArray newQueue = new JSONArray();
                newQueue.put(entry);
                this.pendingPrefs.setValue(String.valueOf(newQueue));
            }
        } catch (Exception e) {
            LogDispatcher.log(1, "NV-ET", "Error8 = " + e, 0);
        }
    }

    // Replays the user, event and settings calls that were queued while the SDK was not ready.
    public void sendPendingEvents() {
        try {
            // Nothing is replayed or removed while isReady is false; the failure is reported under
            // currentEventName, which is null if no event has been tracked yet.
            if (WelmeTixSdk.isReady) {
                if (this.pendingPrefs.getPrefs().contains("nvPendingUserEventData")) {
                    String storedJson = this.pendingPrefs.getPrefs().getString("nvPendingUserEventData", null);
                    if (storedJson != null && !storedJson.isEmpty()) {
                        JSONArray queue = new JSONArray(storedJson);
                        LogDispatcher.log(2, "NV-ET", "Pending Event(s) List :: " + queue, 0);
                        if (queue.length() > 0) {
                            // The loop walks the array read once at the start. Removals rewrite
                            // the stored array, not queue, so the indexes and length here stay
                            // those of that snapshot.
                            for (int i = 0; i < queue.length(); i++) {
                                try {
                                    synchronized (this.saveLock) {
                                        JSONObject pending = queue.getJSONObject(i);
                                        // Entries without apiType, or with an unknown type, stay
                                        // in storage and only lead to the pause below.
                                        if (pending.length() > 0 && pending.has("apiType")) {
                                            String apiType = pending.getString("apiType");
                                            if (!apiType.isEmpty()) {
                                                switch (apiType) {
                                                    case "nv_user": {
                                                        String userId = "";
                                                        String params = "";
                                                        if (pending.has("userID")) {
                                                            userId = pending.getString("userID");
                                                        }
                                                        if (pending.has("params")) {
                                                            params = pending.getString("params");
                                                        }
                                                        new AuthSession(this.context, userId, params).collectData();
                                                        // Removes the user entry by its userID. The return
                                                        // then ends the call, so later entries in the
                                                        // snapshot wait for the next call.
                                                        removePendingByName(userId);
                                                        return;
                                                    }
                                                    case "nv_event": {
                                                        String eventName = "";
                                                        String ltv = "";
                                                        String scope = "";
                                                        JSONObject attributes = new JSONObject();
                                                        if (pending.has("eventName")) {
                                                            eventName = pending.getString("eventName");
                                                        }
                                                        if (pending.has("attributes")) {
                                                            String attributesJson = pending.getString("attributes");
                                                            if (!attributesJson.isEmpty()) {
                                                                attributes = new JSONObject(attributesJson);
                                                            }
                                                        }
                                                        if (pending.has("ltv")) {
                                                            ltv = pending.getString("ltv");
                                                        }
                                                        if (pending.has("scope")) {
                                                            scope = pending.getString("scope");
                                                        }
                                                        // install and update skip the scope rules by going
                                                        // through trackLifecycleEvent; any other name goes
                                                        // through trackEvent with its stored scope.
                                                        if (!eventName.equals("install") && !eventName.equals("update")) {
                                                            trackEvent(eventName, ltv, scope, attributes);
                                                        } else {
                                                            trackLifecycleEvent(eventName, attributes, scope);
                                                        }
                                                        // Removes the first stored nv_event entry whose
                                                        // eventName matches; with duplicate names, that is
                                                        // the earliest one.
                                                        removePendingByName(eventName);
                                                        break;
                                                    }
                                                    case "settings":
                                                        // Only the key's presence matters; its value is
                                                        // never read.
                                                        if (pending.has("nvIsTriggerSettingsApiAgain")) {
                                                            WelmeTixSdk.getInstance(this.context).initializeApi();
                                                        }
                                                        // Removes the entry and returns only when it is not
                                                        // the last in the snapshot. With 3 entries, i of 0
                                                        // or 1 removes it and ends the call, while at i = 2
                                                        // the entry stays stored and the loop ends.
                                                        if (i <= queue.length() - 2) {
                                                            // Looked up in the current stored array because
                                                            // earlier removals shift positions relative to the
                                                            // snapshot; a -1 result leaves the array unchanged.
                                                            removePendingEvent(storedIndexOf(pending));
                                                            return;
                                                        }
                                                        break;
                                                    default:
                                                        break;
                                                }
                                            }
                                        }
                                        // Releases saveLock for up to 200 ms before moving on to
                                        // the next entry.
                                        this.saveLock.wait(200L);
                                    }
                                } catch (Exception e) {
                                    // A failure on one entry is logged, and the loop continues
                                    // with the next index.
                                    LogDispatcher.log(1, "NV-ET", "Error9 = " + e, 0);
                                }
                            }
                        }
                    }
                }
            } else {
                this.reporter.getClass();
                EventReporter.report(this.currentEventName, "fail", "Analytics/Events Status is InActive from NV-Panel.", 6.1d, null, "event");
            }
        } catch (Exception e) {
            ErrorLogger.logError("Error11 = ", e, 1, "NV-ET", 0);
        }
    }

    // Index of entry in the array as currently stored, or -1 when it is not there.
    private int storedIndexOf(JSONObject entry) {
        try {
            // The "[]" default makes a missing key give -1 instead of throwing.
            JSONArray stored = new JSONArray(this.pendingPrefs.getPrefs().getString("nvPendingUserEventData", "[]"));
            for (int k = 0; k < stored.length(); k++) {
                // Compares serialized text, so the entry must print with the same keys in the same
                // order; the first equal entry wins.
                if (String.valueOf(stored.opt(k)).equals(String.valueOf(entry))) {
                    return k;
                }
            }
        } catch (Exception e) {
            ErrorLogger.logError("Error15 = ", e, 2, "NV-ET", 0);
        }
        return -1;
    }

    /**
     * Removes the element at index and writes the array back. An index outside the array, such as
     * -1 from storedIndexOf, leaves the contents unchanged, but the array is still rewritten.
     */
    public void removePendingEvent(int index) {
        try {
            String storedJson = this.pendingPrefs.getPrefs().getString("nvPendingUserEventData", null);
            if (storedJson != null && !storedJson.isEmpty()) {
                JSONArray queue = new JSONArray(storedJson);
                if (queue.length() > 0) {
                    queue.remove(index);
                }
                StringBuilder sb = new StringBuilder();
                sb.append(queue);
                sb.append("");
                this.pendingPrefs.setValue(sb.toString());
            }
        } catch (Exception e) {
            ErrorLogger.logError("Error15 = ", e, 2, "NV-ET", 0);
        }
    }

    /**
     * Removes at most one entry: the first nv_event whose eventName equals name, or the first
     * nv_user whose userID does. Entries of other types are stepped over. If an entry lacks
     * apiType or the compared key, getString throws and the stored array is left as it was.
     */
    public void removePendingByName(String name) {
        try {
            String storedJson = this.pendingPrefs.getPrefs().getString("nvPendingUserEventData", null);
            if (storedJson != null && !storedJson.isEmpty()) {
                JSONArray queue = new JSONArray(storedJson);
                if (queue.length() > 0) {
                    int i = 0;
                    while (true) {
                        if (i >= queue.length()) {
                            break;
                        }
                        String apiType = queue.getJSONObject(i).getString("apiType");
                        if (apiType.equals("nv_event")) {
                            if (queue.getJSONObject(i).getString("eventName").equals(name)) {
                                queue.remove(i);
                                break;
                            }
                        } else if (apiType.equals("nv_user") && queue.getJSONObject(i).getString("userID").equals(name)) {
                            queue.remove(i);
                            break;
                        }
                        i++;
                    }
                }
                StringBuilder sb = new StringBuilder();
                sb.append(queue);
                sb.append("");
                this.pendingPrefs.setValue(sb.toString());
            }
        } catch (Exception e) {
            ErrorLogger.logError("Error12 = ", e, 2, "NV-ET", 0);
        }
    }

    /**
     * scope is used as a period in days. The last send time is read from
     * "nv_Periodicity4Event_" plus currentEventName. If none is stored, the event is sent at once.
     */
    public void trackPeriodicEvent(String scope, JSONObject attributes, String ltv) {
        if (this.context != null) {
            try {
                String periodicityKey = "nv_Periodicity4Event_" + this.currentEventName;
                String lastSentTime = this.periodicityPrefs.getPrefs().getString(periodicityKey, "");
                // Chooses the comparison. A value of 1 sends once the elapsed days reach the
                // period; any other value needs the days to exceed it.
                boolean includeLastDay = this.context.getResources().getInteger(R.integer.nv_ShouldIncludeEventScopeValueLastDay) == 1;
				if (lastSentTime != null && !lastSentTime.isEmpty()) {
					try {
						Calendar instance = Calendar.getInstance();
						SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
						Date time = instance.getTime();

						// Formatting and parsing the current time back gives both instants
						// whole-second precision before they are subtracted.
						String currentDate = simpleDateFormat.format(time);
						Date date = simpleDateFormat.parse(lastSentTime);
						long elapsedMillis = simpleDateFormat.parse(currentDate).getTime() - date.getTime();
						// toDays truncates, so 2 days 23 hours counts as 2.
						long d = TimeUnit.MILLISECONDS.toDays(elapsedMillis);
						// Days still left in the period, used only in the messages. Example: scope
						// 7 with d = 3 gives 4.
						long dif = (long) Integer.parseInt(scope) - d;
						if (includeLastDay) {
							// With the flag set, scope 7 sends at d = 7; at d = 3 it reports
							// failure 4.0 with "after 4 days".
							if (d >= ((long) Integer.parseInt(scope))) {
								startEventTask(this.currentEventName, scope, ltv, attributes);
							} else {
								this.reporter.getClass();
								StringBuilder format = new StringBuilder();
								format.append(this.currentEventName);
								format.append(" event can be track once in ");
								format.append(scope);
								format.append(" days. It will track after ");
								String stringBuilder = format.append(dif).append(" days.").toString();
								EventReporter.report(this.currentEventName, "fail", stringBuilder, 4.0, attributes, "event");
								StringBuilder sb = new StringBuilder();
								sb.append(this.currentEventName);
								sb.append(" event can be track once in ");
								sb.append(scope);
								sb.append(" days. It will track after ");
								sb.append(dif);
								sb.append(" days");
								LogDispatcher.log(2, "NV-ET", sb.toString(), 1);
							}
						} else if (d > ((long) Integer.parseInt(scope))) {
							startEventTask(this.currentEventName, scope, ltv, attributes);
						} else if (d == 0) {
							this.reporter.getClass();
							StringBuilder sb2 = new StringBuilder();
							sb2.append(this.currentEventName);
							sb2.append(" event can be track once in ");
							sb2.append(scope);
							String stringBuilder2 = sb2.append(" days. It will track from tomorrow or later.").toString();
							EventReporter.report(this.currentEventName, "fail", stringBuilder2, 5.0, attributes, "event");
							StringBuilder sb3 = new StringBuilder();
							sb3.append(this.currentEventName);
							sb3.append(" event can be track once in ");
							sb3.append(scope);
							sb3.append(" days. It will track from tomorrow or later.");
							LogDispatcher.log(2, "NV-ET", sb3.toString(), 1);
						} else {
							this.reporter.getClass();
							StringBuilder sb4 = new StringBuilder();
							sb4.append(this.currentEventName);
							sb4.append(" event can be track once in ");
							sb4.append(scope);
							sb4.append(" days. It will track after ");
							String stringBuilder3 = sb4.append(dif).append(" days.").toString();
							EventReporter.report(this.currentEventName, "fail", stringBuilder3, 4.1, attributes, "event");
							StringBuilder sb5 = new StringBuilder();
							sb5.append(this.currentEventName);
							sb5.append(" event can be track once in ");
							sb5.append(scope);
							sb5.append(" days. It will track after ");
							sb5.append(dif);
							sb5.append(" days");
							LogDispatcher.log(2, "NV-ET", sb5.toString(), 1);
						}
					} catch (ParseException e) {
						// An unparsable stored time is only logged; the event is neither sent nor
						// reported.
						LogDispatcher.log(1, "NV-ET", "Error6 = " + e, 0);
					}
				} else {
					startEventTask(this.currentEventName, scope, ltv, attributes);
				}
			} catch (Exception e2) {
				LogDispatcher.logWithContext(this.context, 1, "NV-ET", MessageBuilder.build("Error7 = ", e2), 0);
			}
		} else {
			// The failure report uses currentEventName because this method takes no event name.
			LogDispatcher.log(1, "NV-ET", "Found Context NULL", 0);
			this.reporter.getClass();
			EventReporter.report(this.currentEventName, "fail", "Context not found.", 2.2d, attributes, "event");
		}

    }

    /**
     * Each call starts its own thread, so sends have no fixed order relative to each other or to
     * the caller.
     */
    public void startEventTask(String eventName, String scope, String ltv, JSONObject attributes) {
        new Thread(new SendEventTask(this, eventName, scope, attributes, ltv)).start();
    }

}
