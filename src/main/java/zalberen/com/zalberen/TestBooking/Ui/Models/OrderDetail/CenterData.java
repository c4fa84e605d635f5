/*
 * Holds six text fields about a center, each written and read through its own setter and getter
 * with no checks, so any field stays null until set. The order-detail Data class holds one
 * instance through its center_data field.
 */
package zalberen.com.zalberen.TestBooking.Ui.Models.OrderDetail;

public class CenterData {
    private String center_address;

    private String center_contact;

    private String center_name;

    private String center_state;

    private String hc_email;

    /**
     * Kept apart from hc_email, and neither field is split or validated here, so a value holding
     * several addresses stays one string.
     */
    private String hc_email_bcc;

    public String getCenter_contact ()
    {
        return center_contact;
    }

    public void setCenter_contact (String center_contact)
    {
        this.center_contact = center_contact;
    }

    public String getCenter_name ()
    {
        return center_name;
    }

    public void setCenter_name (String center_name)
    {
        this.center_name = center_name;
    }

    public String getCenter_state ()
    {
        return center_state;
    }

    public void setCenter_state (String center_state)
    {
        this.center_state = center_state;
    }

    public String getHc_email ()
    {
        return hc_email;
    }

    public void setHc_email (String hc_email)
    {
        this.hc_email = hc_email;
    }

    public String getCenter_address ()
    {
        return center_address;
    }

    public void setCenter_address (String center_address)
    {
        this.center_address = center_address;
    }

    public String getHc_email_bcc ()
    {
        return hc_email_bcc;
    }

    public void setHc_email_bcc (String hc_email_bcc)
    {
        this.hc_email_bcc = hc_email_bcc;
    }

    /**
     * Prints every field under the fixed label "ClassPojo" rather than the class name, with unset
     * fields shown as "null". The order of the fields differs from the order in which they are
     * declared.
     */
    @Override
    public String toString()
    {
        return "ClassPojo [center_contact = "+center_contact+", center_name = "+center_name+", center_state = "+center_state+", hc_email = "+hc_email+", center_address = "+center_address+", hc_email_bcc = "+hc_email_bcc+"]";
    }
}
