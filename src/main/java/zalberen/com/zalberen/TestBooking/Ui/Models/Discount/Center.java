/*
 * Keeps five text details about a center, each with a plain getter and setter, and no validation
 * or conversion.
 */
package zalberen.com.zalberen.TestBooking.Ui.Models.Discount;

public class Center {

    private String CenterAddress;

    private String CenterContact;

    private String CenterState;

    /**
     * Lower-case center is a separate field from the capitalised ones; setCenter and getCenter
     * touch only it.
     */
    private String center;

    private String InvoiceCode;

    public String getCenterState() {
        return CenterState;
    }

    public void setCenterState(String centerState) {
        CenterState = centerState;
    }

    public String getCenter() {
        return center;
    }

    public void setCenter(String center) {
        this.center = center;
    }

    public String getCenterContact() {
        return CenterContact;
    }

    public void setCenterContact(String centerContact) {
        CenterContact = centerContact;
    }

    public String getInvoiceCode() {
        return InvoiceCode;
    }

    public void setInvoiceCode(String invoiceCode) {
        InvoiceCode = invoiceCode;
    }

    public String getCenterAddress() {
        return CenterAddress;
    }

    public void setCenterAddress(String centerAddress) {
        CenterAddress = centerAddress;
    }

    @Override
    public String toString() {
        // Fields appear in a different order from their declarations, and any field never set
        // shows as null.
        return "ClassPojo [CenterState = " + CenterState + ", center = " + center + ", CenterContact = " + CenterContact + ", InvoiceCode = " + InvoiceCode + ", CenterAddress = " + CenterAddress + "]";
    }

}
