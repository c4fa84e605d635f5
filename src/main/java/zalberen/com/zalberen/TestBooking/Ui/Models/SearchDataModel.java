package zalberen.com.zalberen.TestBooking.Ui.Models;

/**
 * One search suggestion or saved search: its label, category (test, location, radiology center or
 * radiology test), id and city.
 */
public class SearchDataModel {
    private String label;
    private String category;
    private String id;
    private String city;

    public SearchDataModel(String label, String category, String id, String city) {
        this.label = label;
        this.category = category;
        this.id = id;
        this.city = city;
    }

    public String getLabel() {
        return label;
    }

    public String getCategory() {
        return category;
    }

    public String getId() {
        return id;
    }

    public String getCity() {
        return city;
    }
}
