package app.measurement;

import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * The utm_* parameters of the last deep link that had any; the SDK's requests send them as
 * "utm_params".
 */
public final class UtmParams {
    public static JSONObject params;

    private UtmParams() {
    }

    /** The utm_* query parameters of a link, by name. */
    public static Map<String, String> extractParams(String url) {
        Map<String, String> found = new HashMap<>();
        Uri uri = Uri.parse(url);
        if (uri.isHierarchical()) {
            for (String name : uri.getQueryParameterNames()) {
                if (name.startsWith("utm_")) {
                    found.put(name, uri.getQueryParameter(name));
                }
            }
        }
        return found;
    }

    /** The parameters as JSON; a non-empty set becomes the params that later requests send. */
    public static JSONObject toJsonObject(Map<String, String> values) {
        JSONObject json = new JSONObject(values);
        if (json.length() > 0) {
            params = json;
        }
        return json;
    }
}
