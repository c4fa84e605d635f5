/*
 * Holds one radiology test as listed for a center, as string fields with getters and setters.
 * Compared with RadiologyTestDetailModel it adds InvestigationUrl and CartID and has no TestType.
 * RadiologyTestListener passes instances of it when an entry is removed from the cart or clicked.
 */
package zalberen.com.zalberen.Radiology.Models;

public class RadiologyTestModel {
    private String Investigation;
    private String price;
    private String ReportingTAT;

    public String getInvestigation() {
        return Investigation;
    }

    public void setInvestigation(String investigation) {
        Investigation = investigation;
    }

    /**
     * price, mrp and discount are text; a caller that totals or compares them has to parse them
     * first.
     */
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

    public String getMrp() {
        return mrp;
    }

    public void setMrp(String mrp) {
        this.mrp = mrp;
    }

    /**
     * Kept as an unchecked string; nothing here confirms it holds a well-formed URL.
     */
    public String getInvestigationUrl() {
        return InvestigationUrl;
    }

    public void setInvestigationUrl(String investigationUrl) {
        InvestigationUrl = investigationUrl;
    }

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

    /**
     * Spelled cityid here but cityId in RadiologyTestDetailModel, so mapping between the two uses
     * different accessor names.
     */
    public String getCityid() {
        return cityid;
    }

    public void setCityid(String cityid) {
        this.cityid = cityid;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    /**
     * CartID has no default and stays null until setCartID is called.
     */
    public String getCartID() {
        return CartID;
    }

    public void setCartID(String cartID) {
        CartID = cartID;
    }

    /**
     * Declared after the accessors; only the reading order differs, since Java fields are visible
     * to all methods regardless of position.
     */
    private String Appointment;
    private String testId;
    private String mrp;
    private String InvestigationUrl;
    private String centerId;
    private String TestCode;
    private String cityid;
    private String discount;
    private String CartID;

    /**
     * Prints all twelve fields, CartID last, for logging.
     */
    @Override
    public String toString() {
        return "ClassPojo [Investigation = " + Investigation + ", price = " + price + ", ReportingTAT = " + ReportingTAT + ", Appointment = " + Appointment + ", testId = " + testId + ", mrp = " + mrp + ", InvestigationUrl = " + InvestigationUrl + ", centerId = " + centerId + ", TestCode = " + TestCode + ", cityid = " + cityid + ", discount = " + discount + ", CartID = " + CartID + "]";
    }
}
