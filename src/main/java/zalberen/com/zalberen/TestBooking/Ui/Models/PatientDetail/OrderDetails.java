/*
 * Groups one order's tests, id, patient, center and payment, and is the single value held by
 * PatientDetailResponseModel. Each field has the same name as its type, so inside this class those
 * bare names in expressions, as in toString, refer to the fields. Setters store references without
 * copying.
 */
package zalberen.com.zalberen.TestBooking.Ui.Models.PatientDetail;

public class OrderDetails {
    private OrderTests[] OrderTests;

    private String OrderId;

    private Patient Patient;

    private Center Center;

    private Payment Payment;

    public OrderTests[] getOrderTests ()
    {
        return OrderTests;
    }

    /**
     * The parameter type is written out in full but names the same OrderTests class in this
     * package. The array is kept as given and may be null or empty.
     */
    public void setOrderTests (zalberen.com.zalberen.TestBooking.Ui.Models.PatientDetail.OrderTests[] OrderTests)
    {
        this.OrderTests = OrderTests;
    }

    public String getOrderId ()
    {
        return OrderId;
    }

    public void setOrderId (String OrderId)
    {
        this.OrderId = OrderId;
    }

    public Patient getPatient ()
    {
        return Patient;
    }

    public void setPatient (Patient Patient)
    {
        this.Patient = Patient;
    }

    public Center getCenter ()
    {
        return Center;
    }

    public void setCenter (Center Center)
    {
        this.Center = Center;
    }

    public Payment getPayment ()
    {
        return Payment;
    }

    public void setPayment (Payment Payment)
    {
        this.Payment = Payment;
    }

    /**
     * The OrderTests array prints as Java's default array text, not its elements, while the other
     * objects print through their own toString.
     */
    @Override
    public String toString()
    {
        return "ClassPojo [OrderTests = "+OrderTests+", OrderId = "+OrderId+", Patient = "+Patient+", Center = "+Center+", Payment = "+Payment+"]";
    }
}
