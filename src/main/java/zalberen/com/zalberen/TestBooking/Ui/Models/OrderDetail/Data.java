/*
 * Groups one order's details: an id pair, a payment object, a center object, a patient object, an
 * array of status entries and an array of test entries. Each setter stores its argument by
 * reference without copying, so later changes to a passed-in array or nested object show through
 * this object. Nothing is computed here, and each getter returns null until its setter has been
 * called.
 */
package zalberen.com.zalberen.TestBooking.Ui.Models.OrderDetail;

public class Data {
    /**
     * Nothing here orders, limits or checks this array, so it may be null, empty or hold null
     * elements.
     */
    private Orderstatus[] order_status;

    private PaymentMode payment_mode;

    private CenterData center_data;

    private TestData[] test_data;

    private PatientData patient_data;

    /**
     * order_id and display_order_id are independent strings, and neither is derived from the other
     * here.
     */
    private String order_id;

    private String display_order_id;

    public Orderstatus[] getOrder_status ()
    {
        return order_status;
    }

    public void setOrder_status (Orderstatus[] order_status)
    {
        this.order_status = order_status;
    }

    public PaymentMode getPayment_mode ()
    {
        return payment_mode;
    }

    public void setPayment_mode (PaymentMode payment_mode)
    {
        this.payment_mode = payment_mode;
    }

    public CenterData getCenter_data ()
    {
        return center_data;
    }

    public void setCenter_data (CenterData center_data)
    {
        this.center_data = center_data;
    }

    public TestData[] getTest_data ()
    {
        return test_data;
    }

    public void setTest_data (TestData[] test_data)
    {
        this.test_data = test_data;
    }

    public PatientData getPatient_data ()
    {
        return patient_data;
    }

    public void setPatient_data (PatientData patient_data)
    {
        this.patient_data = patient_data;
    }

    public String getOrder_id ()
    {
        return order_id;
    }

    public void setOrder_id (String order_id)
    {
        this.order_id = order_id;
    }

    public String getDisplay_order_id ()
    {
        return display_order_id;
    }

    public void setDisplay_order_id (String display_order_id)
    {
        this.display_order_id = display_order_id;
    }

    /**
     * Nested objects print through their own toString, but the two arrays print as Java's default
     * array text (type and hash code) rather than their elements.
     */
    @Override
    public String toString()
    {
        return "ClassPojo [order_status = "+order_status+", payment_mode = "+payment_mode+", center_data = "+center_data+", test_data = "+test_data+", patient_data = "+patient_data+", order_id = "+order_id+", display_order_id = "+display_order_id+"]";
    }
}
