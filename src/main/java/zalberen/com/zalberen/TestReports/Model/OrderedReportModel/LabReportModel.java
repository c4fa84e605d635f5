/*
 * Describes one lab test result within a diagnostic order: order id, test id, name, reference
 * range, score, units, a Boolean flag and a date. An instance can be filled either through the
 * eight-argument constructor or through the no-argument one followed by setters.
 */
package zalberen.com.zalberen.TestReports.Model.OrderedReportModel;

public class LabReportModel {
    /**
     * Five string fields start empty, while testId, isRed and date start null, so a no-arg
     * instance holds a mix of empty and null values.
     */
    String diagnosticOrderId = "";
    String testId;
    String testName = "";
    String testReferenceRange = "";
    String testScore = "";
    String units = "";
    /**
     * This is a boxed Boolean, so it stays null until set, and unboxing getRed() into a boolean at
     * that point throws NullPointerException.
     */
    Boolean isRed;
    String  date;

    public LabReportModel() {
    }

    /**
     * Arguments are assigned exactly as given, so passing null replaces the empty-string defaults.
     */
    public LabReportModel(String diagnosticOrderId, String testId, String testName, String testReferenceRange, String testScore, String units, Boolean isRed, String date) {
        this.diagnosticOrderId = diagnosticOrderId;
        this.testId = testId;
        this.testName = testName;
        this.testReferenceRange = testReferenceRange;
        this.testScore = testScore;
        this.units = units;
        this.isRed = isRed;
        this.date = date;
    }

    public String getDiagnosticOrderId() {
        return diagnosticOrderId;
    }

    public void setDiagnosticOrderId(String diagnosticOrderId) {
        this.diagnosticOrderId = diagnosticOrderId;
    }

    public String getTestId() {
        return testId;
    }

    public void setTestId(String testId) {
        this.testId = testId;
    }

    public String getTestName() {
        return testName;
    }

    public void setTestName(String testName) {
        this.testName = testName;
    }

    public String getTestReferenceRange() {
        return testReferenceRange;
    }

    public void setTestReferenceRange(String testReferenceRange) {
        this.testReferenceRange = testReferenceRange;
    }

    public String getTestScore() {
        return testScore;
    }

    public void setTestScore(String testScore) {
        this.testScore = testScore;
    }

    public String getUnits() {
        return units;
    }

    public void setUnits(String units) {
        this.units = units;
    }

    public Boolean getRed() {
        return isRed;
    }

    public void setRed(Boolean red) {
        isRed = red;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
