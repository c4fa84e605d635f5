/*
 * Describes one downloadable report as three strings with plain accessors: a device value, the lab
 * number it belongs to, and the report's URL.
 */
package zalberen.com.zalberen.TestReports.Model.DownloadReport;

import java.io.Serializable;

/**
 * This class must stay Serializable, because DownloadReportModel holds an array of these and
 * serializing that model serializes each element.
 */
public class ReportList implements Serializable{
    private String Device;

    private String LabNo;

    private String ReportURL;

    public String getDevice ()
    {
        return Device;
    }

    public void setDevice (String Device)
    {
        this.Device = Device;
    }

    public String getLabNo ()
    {
        return LabNo;
    }

    public void setLabNo (String LabNo)
    {
        this.LabNo = LabNo;
    }

    public String getReportURL ()
    {
        return ReportURL;
    }

    public void setReportURL (String ReportURL)
    {
        this.ReportURL = ReportURL;
    }

    @Override
    public String toString()
    {
        return "ClassPojo [Device = "+Device+", LabNo = "+LabNo+", ReportURL = "+ReportURL+"]";
    }
}
