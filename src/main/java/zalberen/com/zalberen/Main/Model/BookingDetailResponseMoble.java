/*
 * Top-level holder of a single InvoiceDetails; its toString embeds that object's own toString.
 */
package zalberen.com.zalberen.Main.Model;

public class BookingDetailResponseMoble
{
    private InvoiceDetails InvoiceDetails;

    public InvoiceDetails getInvoiceDetails ()
    {
        return InvoiceDetails;
    }

    public void setInvoiceDetails (InvoiceDetails InvoiceDetails)
    {
        // The parameter has the field's name, so this. is what reaches the field; a bare
        // assignment would only reassign the parameter.
        this.InvoiceDetails = InvoiceDetails;
    }

    @Override
    public String toString()
    {
        return "ClassPojo [InvoiceDetails = "+InvoiceDetails+"]";
    }
}
