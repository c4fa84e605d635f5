/*
 * Holds the detail record for one radiology test as string fields with getters and setters.
 * Prices, discount and MRP stay text, so any arithmetic on them needs parsing by the caller.
 */
package zalberen.com.zalberen.Radiology.Models;

public class RadiologyTestDetailModel {
    private String Investigation;
    /**
     * price, mrp and discount are all Strings; nothing here checks that they are numeric or that
     * the discount matches the gap between mrp and price.
     */
    private String price;
    private String ReportingTAT;

    public String getInvestigation() {
        return Investigation;
    }

    public void setInvestigation(String investigation) {
        Investigation = investigation;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getReportingTAT() {
        return ReportingTAT;
    }

    public void setReportingTAT(String reportingTAT) {
        ReportingTAT = reportingTAT;
    }

    public String getAppointment() {
        return Appointment;
    }

    public void setAppointment(String appointment) {
        Appointment = appointment;
    }

    public String getTestId() {
        return testId;
    }

    public void setTestId(String testId) {
        this.testId = testId;
    }

    /**
     * Spelled cityId here but cityid in RadiologyTestModel, so code copying between the two models
     * must use the differing accessor names.
     */
    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getMrp() {
        return mrp;
    }

    public void setMrp(String mrp) {
        this.mrp = mrp;
    }

    public String getTestType() {
        return TestType;
    }

    public void setTestType(String testType) {
        TestType = testType;
    }

    /**
     * Links this test to the RadiologyCenterModel whose centerId has the same value.
     */
    public String getCenterId() {
        return centerId;
    }

    public void setCenterId(String centerId) {
        this.centerId = centerId;
    }

    public String getTestCode() {
        return TestCode;
    }

    public void setTestCode(String testCode) {
        TestCode = testCode;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    /**
     * These fields are declared after the accessors, which changes nothing at run time; toString
     * still lists them after ReportingTAT.
     */
    private String Appointment;
    private String testId;
    private String cityId;
    private String mrp;
    private String TestType;
    private String centerId;
    private String TestCode;
    private String discount;

    /**
     * Prints all eleven fields as one line for logging.
     */
    @Override
    public String toString()
    {
        return "ClassPojo [Investigation = "+Investigation+", price = "+price+", ReportingTAT = "+ReportingTAT+", Appointment = "+Appointment+", testId = "+testId+", cityId = "+cityId+", mrp = "+mrp+", TestType = "+TestType+", centerId = "+centerId+", TestCode = "+TestCode+", discount = "+discount+"]";
    }
}
