/*
 * Collects the fields of a patient detail request: names and salutation, birth date and age,
 * gender, contact details, an address, a preferred date and slot, referring doctor names and
 * several identifiers. All twenty-six values are Strings, and each starts as an empty string
 * rather than null, so a getter returns "" for anything never set. Setters store their argument
 * unchanged, so passing null replaces the empty default. toString prints every field in
 * declaration order.
 */
package zalberen.com.zalberen.TestBooking.Ui.Models;

public class PatientDetailRequestModel {
    /**
     * One declaration holds all twenty-six initialisers. A field added here needs its own ""
     * initialiser to keep the no-null default, as well as a getter, a setter and an entry in
     * toString.
     */
    private String Society = "",
            SALUTATION = "",
            DOB = "",
            state = "",
            HNo = "",
            LName = "",
            city = "",
            Locality = "",
            age = "",
            PrescriptionAttached = "",
            gender = "",
            PreferredSlot = "",
            PIN = "",
            PreferredDate = "",
            PAID = "",
            DRSalutation = "",
            DRLName = "",
            refAddressID = "",
            IP = "",
            FName = "",
            PatientCode = "",
            session = "",
            email = "",
            UID = "",
            DRFName = "",
            mobile = "";

    public String getSociety() {
        return Society;
    }

    public void setSociety(String Society) {
        this.Society = Society;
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

    /**
     * DOB, age and PreferredDate are plain text; nothing here checks their format or whether the
     * birth date and the age agree.
     */
    public void setDOB(String DOB) {
        this.DOB = DOB;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getHNo() {
        return HNo;
    }

    public void setHNo(String HNo) {
        this.HNo = HNo;
    }

    public String getLName() {
        return LName;
    }

    public void setLName(String LName) {
        this.LName = LName;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getLocality() {
        return Locality;
    }

    public void setLocality(String Locality) {
        this.Locality = Locality;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getPrescriptionAttached() {
        return PrescriptionAttached;
    }

    public void setPrescriptionAttached(String PrescriptionAttached) {
        this.PrescriptionAttached = PrescriptionAttached;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getPreferredSlot() {
        return PreferredSlot;
    }

    public void setPreferredSlot(String PreferredSlot) {
        this.PreferredSlot = PreferredSlot;
    }

    public String getPIN() {
        return PIN;
    }

    /**
     * PIN is held as text, so leading zeros are kept and no length or digit check is made.
     */
    public void setPIN(String PIN) {
        this.PIN = PIN;
    }

    public String getPreferredDate() {
        return PreferredDate;
    }

    public void setPreferredDate(String PreferredDate) {
        this.PreferredDate = PreferredDate;
    }

    public String getPAID() {
        return PAID;
    }

    public void setPAID(String PAID) {
        this.PAID = PAID;
    }

    public String getDRSalutation() {
        return DRSalutation;
    }

    public void setDRSalutation(String DRSalutation) {
        this.DRSalutation = DRSalutation;
    }

    public String getDRLName() {
        return DRLName;
    }

    public void setDRLName(String DRLName) {
        this.DRLName = DRLName;
    }

    public String getRefAddressID() {
        return refAddressID;
    }

    /**
     * refAddressID is stored as text like the other identifiers here (PAID, UID and PatientCode),
     * and nothing in this class ties it to an address record.
     */
    public void setRefAddressID(String refAddressID) {
        this.refAddressID = refAddressID;
    }

    public String getIP() {
        return IP;
    }

    public void setIP(String IP) {
        this.IP = IP;
    }

    public String getFName() {
        return FName;
    }

    public void setFName(String FName) {
        this.FName = FName;
    }

    public String getPatientCode() {
        return PatientCode;
    }

    public void setPatientCode(String PatientCode) {
        this.PatientCode = PatientCode;
    }

    public String getSession() {
        return session;
    }

    /**
     * session is stored and printed like any other field, and no check is made on it.
     */
    public void setSession(String session) {
        this.session = session;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getUID() {
        return UID;
    }

    public void setUID(String UID) {
        this.UID = UID;
    }

    public String getDRFName() {
        return DRFName;
    }

    public void setDRFName(String DRFName) {
        this.DRFName = DRFName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    @Override
    public String toString() {
        // The output includes email, mobile, session and every other value, so anything that
        // prints this object writes all of them out.
        return "ClassPojo [Society = " + Society + ", SALUTATION = " + SALUTATION + ", DOB = " + DOB + ", state = " + state + ", HNo = " + HNo + ", LName = " + LName + ", city = " + city + ", Locality = " + Locality + ", age = " + age + ", PrescriptionAttached = " + PrescriptionAttached + ", gender = " + gender + ", PreferredSlot = " + PreferredSlot + ", PIN = " + PIN + ", PreferredDate = " + PreferredDate + ", PAID = " + PAID + ", DRSalutation = " + DRSalutation + ", DRLName = " + DRLName + ", refAddressID = " + refAddressID + ", IP = " + IP + ", FName = " + FName + ", PatientCode = " + PatientCode + ", session = " + session + ", email = " + email + ", UID = " + UID + ", DRFName = " + DRFName + ", mobile = " + mobile + "]";
    }
}
