/*
 * Holds a DCP entry's code, lab number, total and remaining counselling counts, and a lab-used
 * flag, all as strings. The fields are public and also have getters and setters.
 */
package zalberen.com.zalberen.DCP.Model;

public class CounsellingLeftModel {

    public String DCPID;
    public String code;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getLabno() {
        return Labno;
    }

    public void setLabno(String labno) {
        Labno = labno;
    }

    public String Labno;
    /**
     * The counts are strings, so a caller that compares or does arithmetic on them must parse them
     * first, and a non-numeric value would fail that parse.
     */
    public String totalCounselling;

    public String getDCPID() {
        return DCPID;
    }

    public void setDCPID(String DCPID) {
        this.DCPID = DCPID;
    }

    public String getTotalCounselling() {
        return totalCounselling;
    }

    public void setTotalCounselling(String totalCounselling) {
        this.totalCounselling = totalCounselling;
    }

    public String getLeftCounselling() {
        return leftCounselling;
    }

    public void setLeftCounselling(String leftCounselling) {
        this.leftCounselling = leftCounselling;
    }

    public String getIsLabUsed() {
        return isLabUsed;
    }

    public void setIsLabUsed(String isLabUsed) {
        this.isLabUsed = isLabUsed;
    }

    public String leftCounselling;
    public String isLabUsed;

    /**
     * The argument order is (DCPID, code, labno, total, left, isLabUsed), which differs from the
     * order of the assignments below. Callers must pass the lab number third, since every argument
     * is a String and a swap would not be caught at compile time.
     */
    public CounsellingLeftModel(String DCPID, String code, String labno, String totalCounselling, String leftCounselling, String isLabUsed) {

        this.DCPID = DCPID;
        this.totalCounselling = totalCounselling;
        this.leftCounselling = leftCounselling;
        this.isLabUsed = isLabUsed;
        this.code = code;
        this.Labno = labno;
    }
}
