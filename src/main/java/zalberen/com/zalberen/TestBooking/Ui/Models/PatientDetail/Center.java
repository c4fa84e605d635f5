/*
 * Holds a center's state, center value, contact, invoice code and address as five strings.
 * Accessors store and return them with no checks. OrderDetails holds one instance as its Center
 * field.
 */
package zalberen.com.zalberen.TestBooking.Ui.Models.PatientDetail;

public class Center {
    /**
     * Four field names start with a capital (CenterState, CenterContact, InvoiceCode,
     * CenterAddress) while center is lower-case. Each accessor pairs with exactly one field, so
     * renaming a field means renaming its accessors and its toString label as well.
     */
    private String CenterState;

    private String center;

    private String CenterContact;

    private String InvoiceCode;

    private String CenterAddress;

    public String getCenterState ()
    {
        return CenterState;
    }

    public void setCenterState (String CenterState)
    {
        this.CenterState = CenterState;
    }

    public String getCenter ()
    {
        return center;
    }

    public void setCenter (String center)
    {
        this.center = center;
    }

    public String getCenterContact ()
    {
        return CenterContact;
    }

    public void setCenterContact (String CenterContact)
    {
        this.CenterContact = CenterContact;
    }

    public String getInvoiceCode ()
    {
        return InvoiceCode;
    }

    public void setInvoiceCode (String InvoiceCode)
    {
        this.InvoiceCode = InvoiceCode;
    }

    public String getCenterAddress ()
    {
        return CenterAddress;
    }

    public void setCenterAddress (String CenterAddress)
    {
        this.CenterAddress = CenterAddress;
    }

    /**
     * Prints the five fields in declaration order under the label "ClassPojo".
     */
    @Override
    public String toString()
    {
        return "ClassPojo [CenterState = "+CenterState+", center = "+center+", CenterContact = "+CenterContact+", InvoiceCode = "+InvoiceCode+", CenterAddress = "+CenterAddress+"]";
    }
}
