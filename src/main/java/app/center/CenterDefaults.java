/*
 * The constructor creates an empty ArrayList, JSONArray and JSONObject and keeps none of them, so
 * an instance carries no state.
 */
package app.center;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class CenterDefaults {
    public CenterDefaults() {
        new ArrayList<>();
        new JSONArray();
        new JSONObject();
    }
}
