/*
 * Holds the full detail of one test or package: price text; descriptive and handling fields such
 * as specimen, method and stability; suggested tests as an AlsoLikeTests array; and member tests
 * as a list of PackageComponent. The class is a passive container. Every field starts null, and
 * each getter returns whatever its setter last stored, with no copying or checks. Price, mrp and
 * discount are strings, so any comparison or sum needs parsing.
 */
package zalberen.com.zalberen.TestBooking.Ui.Models;

import java.util.List;

public class PackageDetailModel {
    private String price;

    private String DiseaseName;

    private String TestComponents;

    private String TestName;

    private String mrp;

    private String ReportAvailability;

    private String Test_pre_test_info;

    private String Code;

    private String discount;

    private String Usage;

    private String PDFLink;

    /**
     * The field shares its name with its element type. Java still reads AlsoLikeTests[] in a
     * declaration as the type, but inside this class a bare AlsoLikeTests in an expression means
     * this field.
     */
    private AlsoLikeTests[] AlsoLikeTests;

    private String Specimen;

    private String StabilityRoom;

    private String StabilityRefrigerated;

    private String StabilityFrozen;

    private String Method;

    /**
     * Like AlsoLikeTests, this field is named after its element type, PackageComponent. A null
     * list and an empty list are both possible, and nothing here tells them apart.
     */
    private List<PackageComponent> PackageComponent;

    public List<PackageComponent> getPackageComponent() {
        return this.PackageComponent;
    }

    public void setPackageComponent(List<PackageComponent> PackageComponent) {
        this.PackageComponent = PackageComponent;
    }

    public String getSpecimen() {
        return Specimen;
    }

    /**
     * The parameter is lower-case, so the bare assignment targets the field without needing this;
     * the same holds for the other specimen, stability and method setters.
     */
    public void setSpecimen(String specimen) {
        Specimen = specimen;
    }

    public String getStabilityRoom() {
        return StabilityRoom;
    }

    public void setStabilityRoom(String stabilityRoom) {
        StabilityRoom = stabilityRoom;
    }

    public String getStabilityRefrigerated() {
        return StabilityRefrigerated;
    }

    public void setStabilityRefrigerated(String stabilityRefrigerated) {
        StabilityRefrigerated = stabilityRefrigerated;
    }

    public String getStabilityFrozen() {
        return StabilityFrozen;
    }

    public void setStabilityFrozen(String stabilityFrozen) {
        StabilityFrozen = stabilityFrozen;
    }

    public String getMethod() {
        return Method;
    }

    public void setMethod(String method) {
        Method = method;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getDiseaseName() {
        return DiseaseName;
    }

    public void setDiseaseName(String DiseaseName) {
        this.DiseaseName = DiseaseName;
    }

    public String getTestComponents() {
        return TestComponents;
    }

    public void setTestComponents(String TestComponents) {
        this.TestComponents = TestComponents;
    }

    public String getTestName() {
        return TestName;
    }

    public void setTestName(String TestName) {
        this.TestName = TestName;
    }

    public String getMrp() {
        return mrp;
    }

    public void setMrp(String mrp) {
        this.mrp = mrp;
    }

    public String getReportAvailability() {
        return ReportAvailability;
    }

    public void setReportAvailability(String ReportAvailability) {
        this.ReportAvailability = ReportAvailability;
    }

    public String getTest_pre_test_info() {
        return Test_pre_test_info;
    }

    public void setTest_pre_test_info(String Test_pre_test_info) {
        this.Test_pre_test_info = Test_pre_test_info;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String Code) {
        this.Code = Code;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getUsage() {
        return Usage;
    }

    public void setUsage(String Usage) {
        this.Usage = Usage;
    }

    public String getPDFLink() {
        return PDFLink;
    }

    public void setPDFLink(String PDFLink) {
        this.PDFLink = PDFLink;
    }

    public AlsoLikeTests[] getAlsoLikeTests() {
        return AlsoLikeTests;
    }

    public void setAlsoLikeTests(AlsoLikeTests[] AlsoLikeTests) {
        this.AlsoLikeTests = AlsoLikeTests;
    }

    @Override
    public String toString() {
        // AlsoLikeTests and PackageComponent come first, unlike the field order. The array prints
        // as its type and hash, not its elements. The usual List types print their elements, and
        // each element appears in the default Object form because PackageComponent has no
        // toString.
        return "ClassPojo [AlsoLikeTests = " + AlsoLikeTests + ", PackageComponent  = " + PackageComponent + ",price = " + price + ", DiseaseName = " + DiseaseName + ", TestComponents = " + TestComponents + ", TestName = " + TestName + ", mrp = " + mrp + ", ReportAvailability = " + ReportAvailability + ", Test_pre_test_info = " + Test_pre_test_info + ", Code = " + Code + ", discount = " + discount + ", Usage = " + Usage + ", PDFLink = " + PDFLink + ", Specimen = " + Specimen + ", StabilityRoom = " + StabilityRoom + ", StabilityRefrigerated = " + StabilityRefrigerated + ", StabilityFrozen = " + StabilityFrozen + ", Method = " + Method + "]";
    }
}
