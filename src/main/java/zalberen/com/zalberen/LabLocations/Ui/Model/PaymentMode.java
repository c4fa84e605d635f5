/*
 * Wraps one payment type string; CenterDetailModel holds an array of these.
 */
package zalberen.com.zalberen.LabLocations.Ui.Model;

public class PaymentMode
{
    private String Type;

    public String getType ()
    {
        return Type;
    }

    public void setType (String Type)
    {
        this.Type = Type;
    }

    @Override
    public String toString()
    {
        return "ClassPojo [Type = "+Type+"]";
    }
}
