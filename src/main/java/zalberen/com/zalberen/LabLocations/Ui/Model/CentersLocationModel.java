package zalberen.com.zalberen.LabLocations.Ui.Model;

import java.io.Serializable;

/**
 * A lab near the user from "/nearbylocation": its id, name, address, contact numbers
 * (comma-separated) and distance in km. Serializable, as the list is passed in a Bundle.
 */
public class CentersLocationModel implements Serializable {
    private String store_id;
    private String center_name;
    private String address;
    private String CenterContact;
    private String geo_near_distance;

    public String getStore_id() {
        return store_id;
    }

    public String getCenter_name() {
        return center_name;
    }

    public String getAddress() {
        return address;
    }

    public String getCenterContact() {
        return CenterContact;
    }

    public String getGeo_near_distance() {
        return geo_near_distance;
    }
}
