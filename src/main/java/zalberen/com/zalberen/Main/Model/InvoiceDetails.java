/*
 * Groups everything about one invoice: an array of OrderTests plus one Patient, Center, Invoice
 * and Payment. Each part is read and written by reference through plain accessors.
 */
package zalberen.com.zalberen.Main.Model;

public class InvoiceDetails
{
    private OrderTests[] OrderTests;

    private Patient Patient;

    private Center Center;

    private Invoice Invoice;

    private Payment Payment;

    public OrderTests[] getOrderTests ()
    {
        return OrderTests;
    }

    public void setOrderTests (OrderTests[] OrderTests)
    {
        this.OrderTests = OrderTests;
    }

    public Patient getPatient ()
    {
        return Patient;
    }

    public void setPatient (Patient Patient)
    {
        this.Patient = Patient;
    }

    /**
     * The return type is written fully qualified; it is the model class, not the field that
     * happens to be named Center.
     */
    public zalberen.com.zalberen.Main.Model.Center getCenter ()
    {
        return Center;
    }

    public void setCenter (zalberen.com.zalberen.Main.Model.Center center)
    {
        // The field Center and the parameter center differ by case, so this assignment writes the
        // field.
        Center = center;
    }

    public zalberen.com.zalberen.Main.Model.Invoice getInvoice ()
    {
        return Invoice;
    }

    public void setInvoice (zalberen.com.zalberen.Main.Model.Invoice invoice)
    {
        Invoice = invoice;
    }

    public zalberen.com.zalberen.Main.Model.Payment getPayment ()
    {
        return Payment;
    }

    public void setPayment (zalberen.com.zalberen.Main.Model.Payment payment)
    {
        Payment = payment;
    }

    @Override
    public String toString()
    {
        // The array is concatenated directly, so toString shows the array's identity form, not its
        // OrderTests entries, while the other parts print through their own toString.
        return "ClassPojo [OrderTests = "+OrderTests+", Patient = "+Patient+", Center = "+Center+", Invoice = "+Invoice+", Payment = "+Payment+"]";
    }
}
