package zalberen.com.zalberen.LabLocations.Ui.Model;

/** One facility of a centre, e.g. key "Parking Available" with value "true". */
public class Facility {
    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
