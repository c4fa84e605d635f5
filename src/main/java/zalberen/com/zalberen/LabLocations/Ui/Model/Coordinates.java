/*
 * Holds a longitude and a latitude as unparsed strings, with no range or format check.
 */
package zalberen.com.zalberen.LabLocations.Ui.Model;

public class Coordinates
{
    private String Longitude;

    /**
     * The latitude field and its accessors are spelled Latitued, so callers must use getLatitued
     * and setLatitued.
     */
    private String Latitued;

    public String getLongitude ()
    {
        return Longitude;
    }

    public void setLongitude (String Longitude)
    {
        this.Longitude = Longitude;
    }

    public String getLatitued ()
    {
        return Latitued;
    }

    public void setLatitued (String Latitued)
    {
        this.Latitued = Latitued;
    }

    @Override
    public String toString()
    {
        return "ClassPojo [Longitude = "+Longitude+", Latitued = "+Latitued+"]";
    }
}
