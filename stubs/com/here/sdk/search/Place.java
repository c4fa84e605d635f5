// Stand-in for the HERE SDK 4.x (not served by any public registry): com.here.sdk.search.Place.
// Serialized as a small JSON object (title, lat, lng, address), the same form places.json holds.
package com.here.sdk.search;

import androidx.annotation.Nullable;

import com.here.sdk.core.Address;
import com.here.sdk.core.GeoCoordinates;

import org.json.JSONException;
import org.json.JSONObject;

public final class Place {
    private static final String[] ADDRESS_KEYS = {"addressText", "street", "subdistrict", "district", "city", "state", "postalCode", "country"};

    private final String title;
    private final Address address;
    @Nullable
    private final GeoCoordinates geoCoordinates;

    Place(String title, Address address, @Nullable GeoCoordinates geoCoordinates) {
        this.title = title;
        this.address = address;
        this.geoCoordinates = geoCoordinates;
    }

    public String getTitle() {
        return title;
    }

    public Address getAddress() {
        return address;
    }

    @Nullable
    public GeoCoordinates getGeoCoordinates() {
        return geoCoordinates;
    }

    public String serializeCompact() {
        try {
            JSONObject json = new JSONObject().put("title", title);
            if (geoCoordinates != null) json.put("lat", geoCoordinates.latitude).put("lng", geoCoordinates.longitude);
            String[] values = {address.addressText, address.street, address.subdistrict, address.district, address.city, address.state, address.postalCode, address.country};
            JSONObject addressJson = new JSONObject();
            for (int i = 0; i < ADDRESS_KEYS.length; i++) addressJson.put(ADDRESS_KEYS[i], values[i]);
            return json.put("address", addressJson).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public static Place deserialize(String serialized) {
        try {
            return fromJson(new JSONObject(serialized));
        } catch (JSONException e) {
            throw new IllegalArgumentException("Not a serialized place: " + serialized, e);
        }
    }

    static Place fromJson(JSONObject json) {
        JSONObject a = json.optJSONObject("address");
        Address address = new Address();
        if (a != null) {
            address.addressText = a.optString("addressText");
            address.street = a.optString("street");
            address.subdistrict = a.optString("subdistrict");
            address.district = a.optString("district");
            address.city = a.optString("city");
            address.state = a.optString("state");
            address.postalCode = a.optString("postalCode");
            address.country = a.optString("country");
        }
        GeoCoordinates coordinates = json.has("lat") && json.has("lng")
                ? new GeoCoordinates(json.optDouble("lat"), json.optDouble("lng")) : null;
        return new Place(json.optString("title"), address, coordinates);
    }
}
