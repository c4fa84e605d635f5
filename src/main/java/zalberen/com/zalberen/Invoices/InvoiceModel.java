/*
 * Holds one invoice as the activity reads it from the service response: a display name, invoice
 * date, lab number and download URL, all kept as strings exactly as received, with no parsing or
 * checks.
 */
package zalberen.com.zalberen.Invoices;

public class InvoiceModel {
    private String Name;

    private String InvoiceDate;

    private String LabNo;

    private String InvoiceURL;

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getInvoiceDate() {
        return InvoiceDate;
    }

    public void setInvoiceDate(String InvoiceDate) {
        this.InvoiceDate = InvoiceDate;
    }

    public String getLabNo() {
        return LabNo;
    }

    public void setLabNo(String LabNo) {
        this.LabNo = LabNo;
    }

    public String getInvoiceURL() {
        return InvoiceURL;
    }

    public void setInvoiceURL(String InvoiceURL) {
        this.InvoiceURL = InvoiceURL;
    }

    /**
     * The argument order is name, date, lab number, URL, matching the JSON keys read in
     * MyInvoicesActivity; swapping two strings still compiles but mislabels the row.
     */
    public InvoiceModel(String Name, String InvoiceDate, String LabNo, String InvoiceURL) {
        this.Name = Name;
        this.InvoiceDate = InvoiceDate;
        this.LabNo = LabNo;
        this.InvoiceURL = InvoiceURL;
    }

    @Override
    public String toString() {
        return "ClassPojo [Name = " + Name + ", InvoiceDate = " + InvoiceDate + ", LabNo = " + LabNo + ", InvoiceURL = " + InvoiceURL + "]";
    }
}
