/*
 * Holds one component result row as five strings: a name, a date, a score, a flag and a reference
 * range.
 */
package zalberen.com.zalberen.TestReports.Model.OrderedReportModel;

/**
 * The only constructor takes all five values, so no instance can be built without them. The fields
 * are package-private, so code in this package can also read them directly.
 */
public class ComponentModel {
    String compname;
    String date;
    String testscore;
    /**
     * The flag is a String here, unlike the Boolean that LabReportModel uses.
     */
    String isred;
    String referenceRange;

    public String getReferenceRange() {
        return referenceRange;
    }

    public void setReferenceRange(String referenceRange) {
        this.referenceRange = referenceRange;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setTestscore(String testscore) {
        this.testscore = testscore;
    }

    public void setIsred(String isred) {
        this.isred = isred;
    }

    public String getDate() {
        return date;
    }

    public String getIsred() {
        return isred;
    }

    public String getTestscore() {
        return testscore;
    }

    public ComponentModel(String compname, String date, String testscore, String isred, String referenceRange) {
        this.compname = compname;
        this.date = date;
        this.testscore = testscore;
        this.isred = isred;
        this.referenceRange = referenceRange;
    }

    public String getCompname() {
        return compname;
    }

    public void setCompname(String compname) {
        this.compname = compname;
    }


}
