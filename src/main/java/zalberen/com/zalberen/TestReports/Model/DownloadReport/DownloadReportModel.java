/*
 * Holds one lab number's report-download result: the lab number, an array of ReportList entries,
 * text flags for whether a report and an invoice are available, a message and an invoice URL. Each
 * member is a plain getter or setter with no checks, so null values pass straight through.
 */
package zalberen.com.zalberen.TestReports.Model.DownloadReport;

import java.io.Serializable;

/**
 * Implementing Serializable lets an instance go through Java serialization, which works only
 * because ReportList, the element type of the array field, is Serializable as well.
 */
public class DownloadReportModel implements Serializable{
    private String LabNo;

    private ReportList[] ReportList;

    /**
     * This flag is a String rather than a boolean, so callers compare its text instead of testing
     * it directly.
     */
    private String IsReportAvailable;

    private String ReportMessage;

    private String IsInvoiceAvailable;

    private String InvoiceURL;

    public String getLabNo ()
    {
        return LabNo;
    }

    public void setLabNo (String LabNo)
    {
        this.LabNo = LabNo;
    }

    public ReportList[] getReportList ()
    {
        return ReportList;
    }

    public void setReportList (ReportList[] ReportList)
    {
        this.ReportList = ReportList;
    }

    public String getIsReportAvailable ()
    {
        return IsReportAvailable;
    }

    public void setIsReportAvailable (String IsReportAvailable)
    {
        this.IsReportAvailable = IsReportAvailable;
    }

    public String getReportMessage ()
    {
        return ReportMessage;
    }

    public void setReportMessage (String ReportMessage)
    {
        this.ReportMessage = ReportMessage;
    }

    public String getIsInvoiceAvailable ()
    {
        return IsInvoiceAvailable;
    }

    public void setIsInvoiceAvailable (String IsInvoiceAvailable)
    {
        this.IsInvoiceAvailable = IsInvoiceAvailable;
    }

    public String getInvoiceURL ()
    {
        return InvoiceURL;
    }

    public void setInvoiceURL (String InvoiceURL)
    {
        this.InvoiceURL = InvoiceURL;
    }

    @Override
    public String toString()
    {
        return "ClassPojo [LabNo = "+LabNo+", ReportList = "+ReportList+", IsReportAvailable = "+IsReportAvailable+", ReportMessage = "+ReportMessage+", IsInvoiceAvailable = "+IsInvoiceAvailable+", InvoiceURL = "+InvoiceURL+"]";
    }
}
