/*
 * Wraps one city name string, null until setCityName is called, with a toString for debug output.
 */
package zalberen.com.zalberen.LabLocations.Ui.Model;

public class CityModel
{
    private String CityName;

    public String getCityName ()
    {
        return CityName;
    }

    public void setCityName (String CityName)
    {
        this.CityName = CityName;
    }

    @Override
    public String toString()
    {
        return "ClassPojo [CityName = "+CityName+"]";
    }
}
