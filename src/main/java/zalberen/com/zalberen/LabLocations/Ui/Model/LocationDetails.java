/*
 * Describes one center as ten flat strings: name, address, contact, id, rating, payment, timings
 * and home-collection values, each with a plain getter and setter. Nothing is parsed or validated,
 * and every field stays null until its setter is called.
 */
package zalberen.com.zalberen.LabLocations.Ui.Model;

public class LocationDetails
{
    /**
     * PaymentMode here is a single string, while CenterDetailModel holds an array of PaymentMode
     * objects, so values cannot move between the two models without conversion.
     */
    private String PaymentMode;

    /**
     * CenterTimings and HomeCollectionTiming are single strings, whereas CenterDetailModel keeps
     * timings as arrays of LabTiming and HCTiming entries.
     */
    private String CenterTimings;

    private String CenterContact;

    private String CenterAddress;

    private String HomeCollectionNumber;

    /**
     * Rating is stored as text; no method here checks that it is numeric or within a range.
     */
    private String Rating;

    private String HomeCollectionTiming;

    /**
     * Locid uses the same spelling as CenterDetailModel and LocationModel, but not
     * CenterLocationPinModel, which uses LocId.
     */
    private String Locid;

    private String CenterName;

    private String HCC;

    public String getPaymentMode ()
    {
        return PaymentMode;
    }

    public void setPaymentMode (String PaymentMode)
    {
        this.PaymentMode = PaymentMode;
    }

    public String getCenterTimings ()
    {
        return CenterTimings;
    }

    public void setCenterTimings (String CenterTimings)
    {
        this.CenterTimings = CenterTimings;
    }

    public String getCenterContact ()
    {
        return CenterContact;
    }

    public void setCenterContact (String CenterContact)
    {
        this.CenterContact = CenterContact;
    }

    public String getCenterAddress ()
    {
        return CenterAddress;
    }

    public void setCenterAddress (String CenterAddress)
    {
        this.CenterAddress = CenterAddress;
    }

    public String getHomeCollectionNumber ()
    {
        return HomeCollectionNumber;
    }

    public void setHomeCollectionNumber (String HomeCollectionNumber)
    {
        this.HomeCollectionNumber = HomeCollectionNumber;
    }

    public String getRating ()
    {
        return Rating;
    }

    public void setRating (String Rating)
    {
        this.Rating = Rating;
    }

    public String getHomeCollectionTiming ()
    {
        return HomeCollectionTiming;
    }

    public void setHomeCollectionTiming (String HomeCollectionTiming)
    {
        this.HomeCollectionTiming = HomeCollectionTiming;
    }

    public String getLocid ()
    {
        return Locid;
    }

    public void setLocid (String Locid)
    {
        this.Locid = Locid;
    }

    public String getCenterName ()
    {
        return CenterName;
    }

    public void setCenterName (String CenterName)
    {
        this.CenterName = CenterName;
    }

    public String getHCC ()
    {
        return HCC;
    }

    public void setHCC (String HCC)
    {
        this.HCC = HCC;
    }

    @Override
    public String toString()
    {
        return "ClassPojo [PaymentMode = "+PaymentMode+", CenterTimings = "+CenterTimings+", CenterContact = "+CenterContact+", CenterAddress = "+CenterAddress+", HomeCollectionNumber = "+HomeCollectionNumber+", Rating = "+Rating+", HomeCollectionTiming = "+HomeCollectionTiming+", Locid = "+Locid+", CenterName = "+CenterName+", HCC = "+HCC+"]";
    }
}
