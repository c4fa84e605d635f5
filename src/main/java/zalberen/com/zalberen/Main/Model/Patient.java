/*
 * Holds one patient's details as Strings: salutation and name parts, birth date, gender, contact
 * details, an address split into house number, society, locality, city and PIN, a patient code and
 * a preferred date. Each field has a get/set pair that stores and returns the value unchanged,
 * with no parsing of dates or numbers.
 */
package zalberen.com.zalberen.Main.Model;

public class Patient
{
    private String Society;

    private String patientCode;

    private String SALUTATION;

    /**
     * DOB stays text in whatever form was set; no date format is enforced here.
     */
    private String DOB;

    private String HNo;

    private String city;

    /**
     * LName and FName are stored apart; nothing here joins them into a full name.
     */
    private String LName;

    private String FName;

    private String email;

    private String Locality;

    private String gender;

    /**
     * PIN and mobile are Strings, so leading zeros and non-digit characters are kept as given.
     */
    private String PIN;

    private String mobile;

    private String Preferred_Date;

    public String getSociety() {
        return Society;
    }

    public void setSociety(String society) {
        // The parameter society differs from Society by case, so this assigns the field without
        // needing this.
        Society = society;
    }

    public String getPatientCode() {
        return patientCode;
    }

    public void setPatientCode(String patientCode) {
        this.patientCode = patientCode;
    }

    public String getSALUTATION() {
        return SALUTATION;
    }

    public void setSALUTATION(String SALUTATION) {
        this.SALUTATION = SALUTATION;
    }

    public String getDOB() {
        return DOB;
    }

    public void setDOB(String DOB) {
        // Where the parameter keeps the field's exact name, as here, this. is needed to reach the
        // field.
        this.DOB = DOB;
    }

    public String getHNo() {
        return HNo;
    }

    public void setHNo(String HNo) {
        this.HNo = HNo;
    }

    public String getCity ()
    {
        return city;
    }

    public void setCity (String city)
    {
        this.city = city;
    }

    public String getLName ()
    {
        return LName;
    }

    public void setLName (String LName)
    {
        this.LName = LName;
    }

    public String getFName ()
    {
        return FName;
    }

    public void setFName (String FName)
    {
        this.FName = FName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getLocality() {
        return Locality;
    }

    public void setLocality(String locality) {
        Locality = locality;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getPIN() {
        return PIN;
    }

    public void setPIN(String PIN) {
        this.PIN = PIN;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPreferred_Date() {
        return Preferred_Date;
    }

    public void setPreferred_Date(String preferred_Date) {
        Preferred_Date = preferred_Date;
    }

    @Override
    public String toString() {
        return "ClassPojo [Society = " + Society + ", patientCode = " + patientCode + ", SALUTATION = " + SALUTATION + ", DOB = " + DOB + ", HNo = " + HNo + ", city = " + city + ", LName = " + LName + ", FName = " + FName + ", email = " + email + ", Locality = " + Locality + ", gender = " + gender + ", PIN = " + PIN + ", mobile = " + mobile + "]";
    }
}
