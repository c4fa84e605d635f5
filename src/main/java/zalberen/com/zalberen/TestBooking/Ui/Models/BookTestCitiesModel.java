/*
 * Holds one city where a test can be booked: its display name, an identifier and an array of
 * alternative names.
 */
package zalberen.com.zalberen.TestBooking.Ui.Models;

public class BookTestCitiesModel {
    private String CityName;

    private String[] CityAlias;

    private String CID;

    public String getCityName ()
    {
        return CityName;
    }

    public void setCityName (String CityName)
    {
        this.CityName = CityName;
    }

    /**
     * Returns the stored array itself, so a change made through the returned array shows up in
     * this object.
     */
    public String[] getCityAlias ()
    {
        return CityAlias;
    }

    public void setCityAlias (String[] CityAlias)
    {
        this.CityAlias = CityAlias;
    }

    public String getCID ()
    {
        return CID;
    }

    public void setCID (String CID)
    {
        this.CID = CID;
    }

    @Override
    public String toString()
    {
        return "ClassPojo [CityName = "+CityName+", CityAlias = "+CityAlias+", CID = "+CID+"]";
    }
}
