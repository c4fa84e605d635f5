/*
 * Holds one lab report reference: lab number, date, DCP id and code, all as strings with public
 * fields and getters and setters.
 */
package zalberen.com.zalberen.DCP.Model;

public class ReportModel {

    public String labno;
    public String date;
    public String dcpid;

    /**
     * The argument order is labno, date, dcpid, code. All are Strings, so a swapped argument would
     * still compile.
     */
    public ReportModel(String labno, String date, String dcpid, String code) {
        this.labno = labno;
        this.date = date;
        this.dcpid = dcpid;
        this.code = code;
    }

    /**
     * This field is declared after the constructor but is still an instance field, so the
     * constructor's assignment to it is kept.
     */
    public String code;

    public String getLabno() {
        return labno;
    }

    public void setLabno(String labno) {
        this.labno = labno;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDcpid() {
        return dcpid;
    }

    public void setDcpid(String dcpid) {
        this.dcpid = dcpid;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

}
