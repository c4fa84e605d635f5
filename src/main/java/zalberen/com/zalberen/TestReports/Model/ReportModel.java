/*
 * Holds one dated report value as strings: date name, value, red flag, an isA flag and a reference
 * range. Three constructors build it: one with four arguments, one with five arguments and an
 * empty one whose fields start null until the setters fill them.
 */
package zalberen.com.zalberen.TestReports.Model;

public class ReportModel {
    String datename,isA,reportvalue,isred,range;


    public String getRange() {
        return range;
    }

    public void setRange(String range) {
        this.range = range;
    }

    public void setDatename(String datename) {
        this.datename = datename;
    }

    public void setReportvalue(String reportvalue) {
        this.reportvalue = reportvalue;
    }

    public void setIsred(String isred) {
        this.isred = isred;
    }

    public void setIsA(String isA) {
        this.isA = isA;
    }

    public String getDatename() {
        return datename;
    }

    public String getReportvalue() {
        return reportvalue;
    }

    public String getIsred() {
        return isred;
    }

    public String getIsA() {
        return isA;
    }

    public ReportModel(String datename, String range,String isred, String isA) {
        this.datename = datename;
        this.isA=isA;
        this.reportvalue = range;
        this.isred = isred;
    }
    /**
     * Sets every field, including range, from the argument of the same name.
     */
    public ReportModel(String datename,  String reportvalue,String isred, String isA,String range) {
        this.datename = datename;
        this.reportvalue = reportvalue;
        this.isred = isred;
        this.isA=isA;
        this.range=range;
    }

    /**
     * Leaves every field null so the setters can fill them one by one.
     */
    public ReportModel() {

    }
}
