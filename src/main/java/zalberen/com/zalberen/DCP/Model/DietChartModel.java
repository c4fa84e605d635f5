/*
 * Holds one diet chart record: DCP id, lab number, date and a file link, all stored as plain
 * strings with public fields and matching getters and setters.
 */
package zalberen.com.zalberen.DCP.Model;

public class DietChartModel {

    public String DCPID;
    public String LabNo;
    public String Date;
    public String FileLink;

    /**
     * Copies all four arguments unchanged, so null values are stored as they are.
     */
    public DietChartModel(String DCPID, String labNo, String date, String fileLink) {
        this.DCPID = DCPID;
        LabNo = labNo;
        Date = date;
        FileLink = fileLink;
    }

    public String getDCPID() {
        return DCPID;
    }

    public void setDCPID(String DCPID) {
        this.DCPID = DCPID;
    }

    public String getLabNo() {
        return LabNo;
    }

    public void setLabNo(String labNo) {
        LabNo = labNo;
    }

    public String getDate() {
        return Date;
    }

    public void setDate(String date) {
        Date = date;
    }

    public String getFileLink() {
        return FileLink;
    }

    public void setFileLink(String fileLink) {
        FileLink = fileLink;
    }
}
