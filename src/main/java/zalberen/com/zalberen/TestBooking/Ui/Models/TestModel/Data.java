/*
 * Holds one record of string fields describing a test: its disease names, up to three specialities
 * with their URLs and a description, usage, components, pre-test info and method, plus a nested
 * Meta_data object. Each getter and setter stores or returns the value unchanged with no checks,
 * so any field may be null. toString joins every field, in declaration order, into one labelled
 * line for logging.
 */
package zalberen.com.zalberen.TestBooking.Ui.Models.TestModel;

public class Data {
    /**
     * Field names keep their capitals and underscores as they stand. If a name-based mapper fills
     * this object, renaming a field changes which incoming key it reads, so keep each name matched
     * to the data it receives.
     */
    private String Value;

    private String TestURL;

    private String SpecialityURL;

    private String DiseaseName2;

    private String TestName;

    private String Report;

    private String Speciality;

    /**
     * This is the only field that is not a String. It is kept as an object reference, and toString
     * prints whatever Meta_data's own toString gives, or null when it is unset.
     */
    private Meta_data meta_data;

    private String Code;

    private String Usage;

    private String TestAliasName;

    private String SpecialityDescription;

    /**
     * id is stored as a String, so it is compared by equals and keeps any leading zeros or
     * non-numeric text exactly as received.
     */
    private String id;

    private String DiseaseName;

    private String TestComponents;

    private String DiseaseURL;
    private String Test_pre_test_info;

    private String method;

    private String Speciality2;

    private String Speciality3;

    public String getValue() {
        return Value;
    }

    public void setValue(String Value) {
        this.Value = Value;
    }

    public String getTestURL() {
        return TestURL;
    }

    public void setTestURL(String TestURL) {
        this.TestURL = TestURL;
    }

    public String getSpecialityURL() {
        return SpecialityURL;
    }

    public void setSpecialityURL(String SpecialityURL) {
        this.SpecialityURL = SpecialityURL;
    }

    public String getDiseaseName2() {
        return DiseaseName2;
    }

    public void setDiseaseName2(String DiseaseName2) {
        this.DiseaseName2 = DiseaseName2;
    }

    public String getTestName() {
        return TestName;
    }

    public void setTestName(String TestName) {
        this.TestName = TestName;
    }

    public String getReport() {
        return Report;
    }

    public void setReport(String Report) {
        this.Report = Report;
    }

    public String getSpeciality() {
        return Speciality;
    }

    public void setSpeciality(String Speciality) {
        this.Speciality = Speciality;
    }

    public Meta_data getMeta_data() {
        return meta_data;
    }

    public void setMeta_data(Meta_data meta_data) {
        this.meta_data = meta_data;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String Code) {
        this.Code = Code;
    }

    public String getUsage() {
        return Usage;
    }

    public void setUsage(String Usage) {
        this.Usage = Usage;
    }

    public String getTestAliasName() {
        return TestAliasName;
    }

    public void setTestAliasName(String TestAliasName) {
        this.TestAliasName = TestAliasName;
    }

    public String getSpecialityDescription() {
        return SpecialityDescription;
    }

    public void setSpecialityDescription(String SpecialityDescription) {
        this.SpecialityDescription = SpecialityDescription;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getDiseaseURL() {
        return DiseaseURL;
    }

    public void setDiseaseURL(String DiseaseURL) {
        this.DiseaseURL = DiseaseURL;
    }

    public String getTest_pre_test_info() {
        return Test_pre_test_info;
    }

    public void setTest_pre_test_info(String Test_pre_test_info) {
        this.Test_pre_test_info = Test_pre_test_info;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public String getSpeciality2() {
        return Speciality2;
    }

    public void setSpeciality2(String Speciality2) {
        this.Speciality2 = Speciality2;
    }

    public String getSpeciality3() {
        return Speciality3;
    }

    public void setSpeciality3(String Speciality3) {
        this.Speciality3 = Speciality3;
    }

    @Override
    public String toString() {
        // The label reads ClassPojo, not the class name. String concatenation turns each null
        // field into the text null, so an empty record prints as ClassPojo [Value = null, TestURL
        // = null, ...] and does not throw.
        return "ClassPojo [Value = " + Value + ", TestURL = " + TestURL + ", SpecialityURL = " + SpecialityURL + ", DiseaseName2 = " + DiseaseName2 + ", TestName = " + TestName + ", Report = " + Report + ", Speciality = " + Speciality + ", meta_data = " + meta_data + ", Code = " + Code + ", Usage = " + Usage + ", TestAliasName = " + TestAliasName + ", SpecialityDescription = " + SpecialityDescription + ", id = " + id + ", DiseaseName = " + DiseaseName + ", TestComponents = " + TestComponents + ", DiseaseURL = " + DiseaseURL + ", Test_pre_test_info = " + Test_pre_test_info + ", method = " + method + ", Speciality2 = " + Speciality2 + ", Speciality3 = " + Speciality3 + "]";
    }
}
