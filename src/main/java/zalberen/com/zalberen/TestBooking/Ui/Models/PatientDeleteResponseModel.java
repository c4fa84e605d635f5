/*
 * Holds a single DeleteResponse string, null until set, with a getter, a setter and a toString
 * that prints it.
 */
package zalberen.com.zalberen.TestBooking.Ui.Models;

public class PatientDeleteResponseModel {
    private String DeleteResponse;

    public String getDeleteResponse ()
    {
        return DeleteResponse;
    }

    public void setDeleteResponse (String DeleteResponse)
    {
        this.DeleteResponse = DeleteResponse;
    }

    @Override
    public String toString()
    {
        return "ClassPojo [DeleteResponse = "+DeleteResponse+"]";
    }
}
