/*
 * Pairs a center location string with a Locid string; both are plain properties that stay null
 * until set and are echoed by toString.
 */
package zalberen.com.zalberen.LabLocations.Ui.Model;

public class LocationModel
{
    private String CenterLocation;

    private String Locid;

    public String getCenterLocation ()
    {
        return CenterLocation;
    }

    public void setCenterLocation (String CenterLocation)
    {
        this.CenterLocation = CenterLocation;
    }

    public String getLocid ()
    {
        return Locid;
    }

    public void setLocid (String Locid)
    {
        this.Locid = Locid;
    }

    @Override
    public String toString()
    {
        return "ClassPojo [CenterLocation = "+CenterLocation+", Locid = "+Locid+"]";
    }
}
