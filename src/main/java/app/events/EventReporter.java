package app.events;

import app.log.LogDispatcher;

import org.json.JSONObject;

/**
 * Reports the outcome of an SDK event, banner or campaign step ("success"/"fail") with its status
 * code, as one log line carrying the attributes.
 */
public final class EventReporter {

    public static void report(String name, String status, String message, double code, JSONObject attributes, String type) {
        int logType = "fail".equals(status) ? 1 : 2;
        LogDispatcher.logWithData(logType, "NV-ER", type + " '" + name + "' " + status + " (" + code + "): " + message, 2,
                attributes != null ? attributes : new JSONObject());
    }

    /** Reports a survey step of an in-app banner with the survey's form data. */
    public static void reportSurvey(String name, String message, double code, String data) {
        LogDispatcher.log(2, "NV-ER", "survey '" + name + "' (" + code + "): " + message + " " + data, 2);
    }
}
