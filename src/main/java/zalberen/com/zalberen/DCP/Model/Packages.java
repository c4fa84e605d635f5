/*
 * Holds one package booking: name, age, DCP id, booking and valid-until dates, patient name and
 * code. Unlike the other models here, its fields are private and are reached only through the
 * getters and setters. There is no explicit constructor, so a new instance starts with every field
 * null until its setters are called.
 */
package zalberen.com.zalberen.DCP.Model;

public class Packages {
    private String Name;
    private String Age;
    private String DCPID;
    private String BookingDate;
    private String ValidDate;
    private String PatientName;
    private String Code;

    public String getBookingDate() {
        return BookingDate;
    }

    public void setBookingDate(String bookingDate) {
        BookingDate = bookingDate;
    }

    public String getName ()
    {
        return Name;
    }

    public void setName (String Name)
    {
        this.Name = Name;
    }

    public String getAge ()
    {
        return Age;
    }

    public void setAge (String Age)
    {
        this.Age = Age;
    }

    public String getDCPID ()
    {
        return DCPID;
    }

    public void setDCPID (String DCPID)
    {
        this.DCPID = DCPID;
    }

    public String getValidDate() {
        return ValidDate;
    }

    public void setValidDate(String validDate) {
        ValidDate = validDate;
    }

    public String getPatientName() {
        return PatientName;
    }

    public void setPatientName(String patientName) {
        PatientName = patientName;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String code) {
        Code = code;
    }

    /**
     * Joins all seven fields into one line with a fixed "ClassPojo" prefix. Unset fields appear as
     * the text "null", for example "Age = null".
     */
    @Override
    public String toString() {
        return "ClassPojo [Name = " + Name + ", Age = " + Age + ", DCPID = " + DCPID +  ", BookingDate = " + BookingDate + ", ValidDate = " +ValidDate+", PatientName = " +PatientName+", Code = " +Code+"]";
    }
}
