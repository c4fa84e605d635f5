/*
 * Holds one booked counselling session as four strings: DCP id, date, slot and counsellor name.
 * The fields are public and also have getters and setters, so code may read or write them either
 * way.
 */
package zalberen.com.zalberen.DCP.Model;

public class CounsellingBookedModel {

    public String DCPID;
    public String Date;
    public String Slot;
    public String CounsellerName;

    public String getDCPID() {
        return DCPID;
    }

    public void setDCPID(String DCPID) {
        this.DCPID = DCPID;
    }

    public String getDate() {
        return Date;
    }

    public void setDate(String date) {
        Date = date;
    }

    public String getSlot() {
        return Slot;
    }

    public void setSlot(String slot) {
        Slot = slot;
    }

    public String getCounsellerName() {
        return CounsellerName;
    }

    public void setCounsellerName(String counsellerName) {
        CounsellerName = counsellerName;
    }

    /**
     * Stores all four arguments as given. There is no validation, so null or empty values are
     * kept.
     */
    public CounsellingBookedModel(String DCPID, String date, String slot, String counsellerName) {

        this.DCPID = DCPID;
        Date = date;
        Slot = slot;
        CounsellerName = counsellerName;
    }
}
