/*
 * Wraps a list of BookTestCitiesModel. setAl stores the given list itself and getAl returns it, so
 * edits made through either reference are shared.
 */
package zalberen.com.zalberen.TestBooking.Ui.Models.PatientDetail;

import java.util.ArrayList;

import zalberen.com.zalberen.TestBooking.Ui.Models.BookTestCitiesModel;

public class CityListResponse {
    ArrayList<BookTestCitiesModel> al;

    public ArrayList<BookTestCitiesModel> getAl() {
        return al;
    }

    public void setAl(ArrayList<BookTestCitiesModel> al) {
        this.al = al;
    }
}
