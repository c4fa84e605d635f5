/*
 * Holds invoice identity and payment reference as Strings: transaction id, payment type, invoice
 * and order ids, invoice date and InvId. Each has a get/set pair, and toString lists all of them.
 */
package zalberen.com.zalberen.Main.Model;

public class Invoice
{
    private String TRANSID;

    private String PaymentType;

    /**
     * InvoiceID and InvId are separate fields; setting one never updates the other.
     */
    private String InvoiceID;

    private String OrderID;

    private String InvoiceDate;

    private String InvId;

    public String getTRANSID ()
    {
        return TRANSID;
    }

    public void setTRANSID (String TRANSID)
    {
        // Every setter here takes a parameter with the field's exact name, so each needs this. to
        // reach the field.
        this.TRANSID = TRANSID;
    }

    public String getPaymentType ()
    {
        return PaymentType;
    }

    public void setPaymentType (String PaymentType)
    {
        this.PaymentType = PaymentType;
    }

    public String getInvoiceID ()
    {
        return InvoiceID;
    }

    public void setInvoiceID (String InvoiceID)
    {
        this.InvoiceID = InvoiceID;
    }

    public String getOrderID ()
    {
        return OrderID;
    }

    public void setOrderID (String OrderID)
    {
        this.OrderID = OrderID;
    }

    public String getInvoiceDate ()
    {
        return InvoiceDate;
    }

    public void setInvoiceDate (String InvoiceDate)
    {
        this.InvoiceDate = InvoiceDate;
    }

    public String getInvId ()
    {
        return InvId;
    }

    public void setInvId (String InvId)
    {
        this.InvId = InvId;
    }

    @Override
    public String toString()
    {
        // A field never set prints as null.
        return "ClassPojo [TRANSID = "+TRANSID+", PaymentType = "+PaymentType+", InvoiceID = "+InvoiceID+", OrderID = "+OrderID+", InvoiceDate = "+InvoiceDate+", InvId = "+InvId+"]";
    }
}
