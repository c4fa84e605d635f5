/*
 * Holds one point in a test's trend as strings: test name, date, score, red flag and reference
 * range. The constructor sets all five, and setters can change them later.
 */
package zalberen.com.zalberen.TestReports.Model;

public class TendsModel {
    String testname;

    public void setDate(String date) {
        this.date = date;
    }

    public void setTestscore(String testscore) {
        this.testscore = testscore;
    }

    public void setIsred(String isred) {
        this.isred = isred;
    }

    /**
     * Package-private, so code in this package can read these fields directly as well as through
     * the getters.
     */
    String date, testscore,isred,referenceRange;

    public String getReferenceRange() {
        return referenceRange;
    }

    public void setReferenceRange(String referenceRange) {
        this.referenceRange = referenceRange;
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

    public String getTestname() {
        return testname;
    }

    public void setTestname(String testname) {
        this.testname = testname;
    }

    public TendsModel(String testname, String date, String testscore, String isred, String referenceRange) {
        this.testname = testname;
        this.date = date;
        this.testscore = testscore;
        this.isred = isred;
        this.referenceRange = referenceRange;
    }
}
