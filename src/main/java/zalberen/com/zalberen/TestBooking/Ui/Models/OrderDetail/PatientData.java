/*
 * Read-only holder with no setters or constructor, so it is filled by reflection from the reply,
 * matching fields by name. The snake_case fields must therefore match the reply's keys, and every
 * value, dob and visit_date included, is kept as the text received.
 */
package zalberen.com.zalberen.TestBooking.Ui.Models.OrderDetail;

/** The patient part of an order's detail, with the home-collection visit date. */
public class PatientData {
    private String first_name;
    private String last_name;
    private String dob;
    private String gender;
    private String mobile;
    private String email;
    private String visit_date;
    private String city;
    private String address;

    public String getFirst_name() {
        return first_name;
    }

    public String getLast_name() {
        return last_name;
    }

    public String getDob() {
        return dob;
    }

    public String getGender() {
        return gender;
    }

    public String getMobile() {
        return mobile;
    }

    public String getEmail() {
        return email;
    }

    public String getVisit_date() {
        return visit_date;
    }

    public String getCity() {
        return city;
    }

    public String getAddress() {
        return address;
    }
}
