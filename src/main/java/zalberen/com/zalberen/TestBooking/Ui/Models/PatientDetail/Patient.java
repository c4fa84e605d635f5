/*
 * Holds a patient's name parts, salutation, DOB, gender, email, mobile and address parts, plus a
 * patientCode and a Preferred_Date, as fifteen strings. Each field has one getter and one setter
 * that store and return the value unchanged, with no trimming, format checks or defaults, so any
 * field may be null. OrderDetails holds one instance as its Patient field.
 */
package zalberen.com.zalberen.TestBooking.Ui.Models.PatientDetail;

public class Patient {
    /**
     * Field names mix cases (Society, SALUTATION, HNo, patientCode), and each accessor name copies
     * its field, so getHNo returns HNo and getPatientCode returns patientCode.
     */
    private String Society;

    private String patientCode;

    private String SALUTATION;

    /**
     * DOB and Preferred_Date are raw text, and nothing converts them to dates, so any age or date
     * check must parse them and handle null.
     */
    private String DOB;

    private String state;

    private String HNo;

    /**
     * FName and LName are kept apart and never joined here, so building a full name, with or
     * without SALUTATION, is left to the caller.
     */
    private String LName;

    private String city;

    private String FName;

    private String email;

    private String Locality;

    private String gender;

    /**
     * Kept as text, so leading zeros survive, and no length or digit check is made.
     */
    private String PIN;

    private String Preferred_Date;

    private String mobile;

    public String getSociety ()
    {
        return Society;
    }

    public void setSociety (String Society)
    {
        this.Society = Society;
    }

    public String getPatientCode ()
    {
        return patientCode;
    }

    public void setPatientCode (String patientCode)
    {
        this.patientCode = patientCode;
    }

    public String getSALUTATION ()
    {
        return SALUTATION;
    }

    public void setSALUTATION (String SALUTATION)
    {
        this.SALUTATION = SALUTATION;
    }

    public String getDOB ()
    {
        return DOB;
    }

    public void setDOB (String DOB)
    {
        this.DOB = DOB;
    }

    public String getState ()
    {
        return state;
    }

    public void setState (String state)
    {
        this.state = state;
    }

    public String getHNo ()
    {
        return HNo;
    }

    public void setHNo (String HNo)
    {
        this.HNo = HNo;
    }

    public String getLName ()
    {
        return LName;
    }

    public void setLName (String LName)
    {
        this.LName = LName;
    }

    public String getCity ()
    {
        return city;
    }

    public void setCity (String city)
    {
        this.city = city;
    }

    public String getFName ()
    {
        return FName;
    }

    public void setFName (String FName)
    {
        this.FName = FName;
    }

    public String getEmail ()
    {
        return email;
    }

    public void setEmail (String email)
    {
        this.email = email;
    }

    public String getLocality ()
    {
        return Locality;
    }

    public void setLocality (String Locality)
    {
        this.Locality = Locality;
    }

    public String getGender ()
    {
        return gender;
    }

    public void setGender (String gender)
    {
        this.gender = gender;
    }

    public String getPIN ()
    {
        return PIN;
    }

    public void setPIN (String PIN)
    {
        this.PIN = PIN;
    }

    public String getPreferred_Date ()
    {
        return Preferred_Date;
    }

    public void setPreferred_Date (String Preferred_Date)
    {
        this.Preferred_Date = Preferred_Date;
    }

    public String getMobile ()
    {
        return mobile;
    }

    public void setMobile (String mobile)
    {
        this.mobile = mobile;
    }

    /**
     * Prints all fifteen fields in declaration order under the label "ClassPojo", including email
     * and mobile, with unset fields shown as "null".
     */
    @Override
    public String toString()
    {
        return "ClassPojo [Society = "+Society+", patientCode = "+patientCode+", SALUTATION = "+SALUTATION+", DOB = "+DOB+", state = "+state+", HNo = "+HNo+", LName = "+LName+", city = "+city+", FName = "+FName+", email = "+email+", Locality = "+Locality+", gender = "+gender+", PIN = "+PIN+", Preferred_Date = "+Preferred_Date+", mobile = "+mobile+"]";
    }
}
