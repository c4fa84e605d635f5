/*
 * Holds one radiology center's details as plain strings, set field by field through the setters
 * and read back through the getters. Nothing is validated or converted, so opening hours, flags
 * such as parking or certification, and the phone number stay in whatever text form they were
 * given.
 */
package zalberen.com.zalberen.Radiology.Models;

public class RadiologyCenterModel {
    /**
     * Flags such as this one, CertifiedLab and FemaleRadiologist are Strings, not booleans, so any
     * check on them is a text comparison.
     */
    private String ParkingAvailable;
    /**
     * One string holds both opening and closing time for USG, kept apart from the X-ray/ECG hours
     * and never parsed into times.
     */
    private String USGOpeningClosingTime;
    private String Address;
    private String CertifiedLab;
    private String FemaleRadiologist;
    /**
     * centerId is the value that ties a center to its tests: RadiologyTestModel and
     * RadiologyTestDetailModel each carry a centerId of their own.
     */
    private String centerId;
    private String PartnerName;
    private String XrayECGOpeningClosingTime;

    /**
     * Declared apart from the other fields but handled the same way, and it is included in
     * toString.
     */
    private String PhoneNumber;
    public String getPhoneNumber() {
        return PhoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        PhoneNumber = phoneNumber;
    }


    public String getParkingAvailable ()
    {
        return ParkingAvailable;
    }

    public void setParkingAvailable (String ParkingAvailable)
    {
        this.ParkingAvailable = ParkingAvailable;
    }

    public String getUSGOpeningClosingTime ()
    {
        return USGOpeningClosingTime;
    }

    public void setUSGOpeningClosingTime (String USGOpeningClosingTime)
    {
        this.USGOpeningClosingTime = USGOpeningClosingTime;
    }

    public String getAddress ()
    {
        return Address;
    }

    public void setAddress (String Address)
    {
        this.Address = Address;
    }

    public String getCertifiedLab ()
    {
        return CertifiedLab;
    }

    public void setCertifiedLab (String CertifiedLab)
    {
        this.CertifiedLab = CertifiedLab;
    }

    public String getFemaleRadiologist ()
    {
        return FemaleRadiologist;
    }

    public void setFemaleRadiologist (String FemaleRadiologist)
    {
        this.FemaleRadiologist = FemaleRadiologist;
    }

    public String getCenterId ()
    {
        return centerId;
    }

    public void setCenterId (String centerId)
    {
        this.centerId = centerId;
    }

    public String getPartnerName ()
    {
        return PartnerName;
    }

    public void setPartnerName (String PartnerName)
    {
        this.PartnerName = PartnerName;
    }

    public String getXrayECGOpeningClosingTime ()
    {
        return XrayECGOpeningClosingTime;
    }

    public void setXrayECGOpeningClosingTime (String XrayECGOpeningClosingTime)
    {
        this.XrayECGOpeningClosingTime = XrayECGOpeningClosingTime;
    }

    /**
     * Lists every field in declaration order with PhoneNumber last, for logging and debugging
     * output.
     */
    @Override
    public String toString()
    {
        return "ClassPojo [ParkingAvailable = "+ParkingAvailable+", USGOpeningClosingTime = "+USGOpeningClosingTime+", Address = "+Address+", CertifiedLab = "+CertifiedLab+", FemaleRadiologist = "+FemaleRadiologist+", centerId = "+centerId+", PartnerName = "+PartnerName+", XrayECGOpeningClosingTime = "+XrayECGOpeningClosingTime+"PhoneNumber = "+PhoneNumber+"]";
    }
}
