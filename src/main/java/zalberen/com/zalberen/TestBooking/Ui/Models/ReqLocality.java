/*
 * Holds one City value that starts as an empty string rather than null.
 */
package zalberen.com.zalberen.TestBooking.Ui.Models;

public class ReqLocality {

    private String City = "";

    public String getCity() {
        return City;
    }

    public void setCity(String city) {
        City = city;
    }
}
