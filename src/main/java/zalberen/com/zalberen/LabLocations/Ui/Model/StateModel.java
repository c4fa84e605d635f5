/*
 * Wraps one state name string, null until setStateName is called, with a toString for debug
 * output.
 */
package zalberen.com.zalberen.LabLocations.Ui.Model;

public class StateModel
{
    private String StateName;

    public String getStateName ()
    {
        return StateName;
    }

    public void setStateName (String StateName)
    {
        this.StateName = StateName;
    }

    @Override
    public String toString()
    {
        return "ClassPojo [StateName = "+StateName+"]";
    }
}
