/*
 * Holds one center's details as plain mutable properties: twenty private fields, each read and
 * written only through its own getter and setter, with no validation, defaults or derived values.
 * Fifteen properties are strings, including the coordinates, charge and current time, and five are
 * arrays of the sibling model types LabTiming, PaymentMode, Facility, HCTiming and CenterImage.
 * Nothing is assigned at construction, so every field reads null until its setter runs.
 */
package zalberen.com.zalberen.LabLocations.Ui.Model;

public class CenterDetailModel
{
    private String CityId;

    private String Centername;

    private String CenterAddress;

    private String CenterContact;

    private String TodaysDay;

    /**
     * The array field has the same name as its element type; in an expression inside this class
     * the name means the field, and in a type position it means the class.
     */
    private LabTiming[] LabTiming;

    private String NearbyLandmark;

    private String Radiology;

    private String WalkinAppointment;

    private PaymentMode[] PaymentMode;

    private String HomecollectionCharge;

    private String HomecollectionFacility;

    private String CurrentTime;

    private Facility[] Facility;

    private HCTiming[] HCTiming;

    /**
     * Latitude and Longitude are kept as strings; nothing here parses them, so a caller that needs
     * numbers must convert them and deal with a null or non-numeric value itself.
     */
    private String Latitude;

    private CenterImage[] CenterImage;

    private String Longitude;

    private String Locid;

    private String HomecollectionNumber;

    public String getCityId ()
    {
        return CityId;
    }

    public void setCityId (String CityId)
    {
        this.CityId = CityId;
    }

    public String getCentername ()
    {
        return Centername;
    }

    public void setCentername (String Centername)
    {
        this.Centername = Centername;
    }

    public String getCenterAddress ()
    {
        return CenterAddress;
    }

    public void setCenterAddress (String CenterAddress)
    {
        this.CenterAddress = CenterAddress;
    }

    public String getCenterContact ()
    {
        return CenterContact;
    }

    public void setCenterContact (String CenterContact)
    {
        this.CenterContact = CenterContact;
    }

    public String getTodaysDay ()
    {
        return TodaysDay;
    }

    public void setTodaysDay (String TodaysDay)
    {
        this.TodaysDay = TodaysDay;
    }

    /**
     * Returns the stored array itself, not a copy, so changing its elements changes this model's
     * content as well.
     */
    public LabTiming[] getLabTiming ()
    {
        return LabTiming;
    }

    /**
     * Keeps the caller's array reference and accepts null as is, so later writes by the caller to
     * that array show through getLabTiming.
     */
    public void setLabTiming (LabTiming[] LabTiming)
    {
        this.LabTiming = LabTiming;
    }

    public String getNearbyLandmark ()
    {
        return NearbyLandmark;
    }

    public void setNearbyLandmark (String NearbyLandmark)
    {
        this.NearbyLandmark = NearbyLandmark;
    }

    public String getRadiology ()
    {
        return Radiology;
    }

    public void setRadiology (String Radiology)
    {
        this.Radiology = Radiology;
    }

    public String getWalkinAppointment ()
    {
        return WalkinAppointment;
    }

    public void setWalkinAppointment (String WalkinAppointment)
    {
        this.WalkinAppointment = WalkinAppointment;
    }

    public PaymentMode[] getPaymentMode ()
    {
        return PaymentMode;
    }

    public void setPaymentMode (PaymentMode[] PaymentMode)
    {
        this.PaymentMode = PaymentMode;
    }

    public String getHomecollectionCharge ()
    {
        return HomecollectionCharge;
    }

    public void setHomecollectionCharge (String HomecollectionCharge)
    {
        this.HomecollectionCharge = HomecollectionCharge;
    }

    public String getHomecollectionFacility ()
    {
        return HomecollectionFacility;
    }

    public void setHomecollectionFacility (String HomecollectionFacility)
    {
        this.HomecollectionFacility = HomecollectionFacility;
    }

    public String getCurrentTime ()
    {
        return CurrentTime;
    }

    public void setCurrentTime (String CurrentTime)
    {
        this.CurrentTime = CurrentTime;
    }

    public Facility[] getFacility ()
    {
        return Facility;
    }

    public void setFacility (Facility[] Facility)
    {
        this.Facility = Facility;
    }

    public HCTiming[] getHCTiming ()
    {
        return HCTiming;
    }

    public void setHCTiming (HCTiming[] HCTiming)
    {
        this.HCTiming = HCTiming;
    }

    public String getLatitude ()
    {
        return Latitude;
    }

    public void setLatitude (String Latitude)
    {
        this.Latitude = Latitude;
    }

    public CenterImage[] getCenterImage ()
    {
        return CenterImage;
    }

    public void setCenterImage (CenterImage[] CenterImage)
    {
        this.CenterImage = CenterImage;
    }

    public String getLongitude ()
    {
        return Longitude;
    }

    public void setLongitude (String Longitude)
    {
        this.Longitude = Longitude;
    }

    public String getLocid ()
    {
        return Locid;
    }

    public void setLocid (String Locid)
    {
        this.Locid = Locid;
    }

    public String getHomecollectionNumber ()
    {
        return HomecollectionNumber;
    }

    public void setHomecollectionNumber (String HomecollectionNumber)
    {
        this.HomecollectionNumber = HomecollectionNumber;
    }

    @Override
    public String toString()
    {
        // Builds a debug string labelled ClassPojo, with a null field printed as null; the five
        // array fields go through string concatenation, which prints each array's type marker and
        // hash code rather than its elements.
        return "ClassPojo [Centername = "+Centername+", CityId = "+CityId+", CenterAddress = "+CenterAddress+", CenterContact = "+CenterContact+", TodaysDay = "+TodaysDay+", LabTiming = "+LabTiming+", NearbyLandmark = "+NearbyLandmark+", Radiology = "+Radiology+", WalkinAppointment = "+WalkinAppointment+", PaymentMode = "+PaymentMode+", HomecollectionCharge = "+HomecollectionCharge+", HomecollectionFacility = "+HomecollectionFacility+", CurrentTime = "+CurrentTime+", Facility = "+Facility+", HCTiming = "+HCTiming+", Latitude = "+Latitude+", CenterImage = "+CenterImage+", Longitude = "+Longitude+", Locid = "+Locid+", HomecollectionNumber = "+HomecollectionNumber+"]";
    }
}
