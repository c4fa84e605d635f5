/*
 * Holds four text values from one response, each stored and returned unchanged by its own getter
 * and setter, with no checks or conversion, so every field stays null until its setter runs.
 */
package zalberen.com.zalberen.TestBooking.Ui.Models.CocModel;

public class COCResponse {
    private String TransactionRefrance;
    private String InvoiceID;
    private String session;
    private String OrderID;

    public String getTransactionRefrance() {
        return TransactionRefrance;
    }

    public void setTransactionRefrance(String transactionRefrance) {
        TransactionRefrance = transactionRefrance;
    }

    public String getInvoiceID() {
        return InvoiceID;
    }

    public void setInvoiceID(String invoiceID) {
        InvoiceID = invoiceID;
    }

    public String getSession() {
        return session;
    }

    public void setSession(String session) {
        this.session = session;
    }

    public String getOrderID() {
        return OrderID;
    }

    public void setOrderID(String orderID) {
        OrderID = orderID;
    }

    @Override
    public String toString() {
        // Fields are listed in declaration order, null ones as the word null, under a ClassPojo
        // label rather than the class name.
        return "ClassPojo [TransactionRefrance = " + TransactionRefrance + ", InvoiceID = " + InvoiceID + ", session = " + session + ", OrderID = " + OrderID + "]";
    }
}
