/*
 * Pairs a city with a locality, but toString returns only the locality text.
 */
package zalberen.com.zalberen.TestBooking.Ui.Models;

public class ResLocality {

    private String City;

    private String Locality;

    public String getCity() {
        return City;
    }

    public void setCity(String city) {
        City = city;
    }

    public String getLocality() {
        return Locality;
    }

    public void setLocality(String locality) {
        Locality = locality;
    }

    @Override
    public String toString() {
        // A null Locality yields the text null, not a null reference.
        return ""+Locality+"";
    }
}
