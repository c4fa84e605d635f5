/*
 * Carries a summary of one center as six independent strings: name, address, contact, city, state
 * and an id, each with a plain getter and setter. No field is set on construction, so each reads
 * null until assigned, and no method checks or changes a value.
 */
package zalberen.com.zalberen.LabLocations.Ui.Model;

public class CenterLocationPinModel
{
    private String CenterCity;

    private String CenterContact;

    private String CenterAddress;

    /**
     * Spelled LocId with a capital I, unlike the Locid properties of the other location models, so
     * code copying values between these types must use getLocId and setLocId here.
     */
    private String LocId;

    private String CenterState;

    private String CenterName;

    public String getCenterCity ()
    {
        return CenterCity;
    }

    public void setCenterCity (String CenterCity)
    {
        this.CenterCity = CenterCity;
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

    public String getLocId ()
    {
        return LocId;
    }

    public void setLocId (String LocId)
    {
        this.LocId = LocId;
    }

    public String getCenterState ()
    {
        return CenterState;
    }

    public void setCenterState (String CenterState)
    {
        this.CenterState = CenterState;
    }

    public String getCenterName ()
    {
        return CenterName;
    }

    public void setCenterName (String CenterName)
    {
        this.CenterName = CenterName;
    }

    @Override
    public String toString()
    {
        return "ClassPojo [CenterCity = "+CenterCity+", CenterContact = "+CenterContact+", CenterAddress = "+CenterAddress+", LocId = "+LocId+", CenterState = "+CenterState+", CenterName = "+CenterName+"]";
    }
}
