/*
 * Pairs a day with its open time, both unparsed strings; one instance is one entry of the
 * LabTiming array in CenterDetailModel.
 */
package zalberen.com.zalberen.LabLocations.Ui.Model;

public class LabTiming
{
    private String OpenTime;

    private String Day;

    public String getOpenTime ()
    {
        return OpenTime;
    }

    public void setOpenTime (String OpenTime)
    {
        this.OpenTime = OpenTime;
    }

    public String getDay ()
    {
        return Day;
    }

    public void setDay (String Day)
    {
        this.Day = Day;
    }

    @Override
    public String toString()
    {
        return "ClassPojo [OpenTime = "+OpenTime+", Day = "+Day+"]";
    }
}
