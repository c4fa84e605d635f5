/*
 * Groups four nested results (speciality, location, test and disease) into one object; each has a
 * getter and a setter and stays null until set.
 */
package zalberen.com.zalberen.TestBooking.Ui.Models;

import zalberen.com.zalberen.TestBooking.Ui.Models.LocationModel.Location;
import zalberen.com.zalberen.TestBooking.Ui.Models.TestModel.Disease;
import zalberen.com.zalberen.TestBooking.Ui.Models.TestModel.Speciality;
import zalberen.com.zalberen.TestBooking.Ui.Models.TestModel.Test;

public class Data {
    private Speciality speciality;

    private Location location;

    private Test test;

    private Disease disease;

    public Speciality getSpeciality ()
    {
        return speciality;
    }

    public void setSpeciality (Speciality speciality)
    {
        this.speciality = speciality;
    }

    public Location getLocation ()
    {
        return location;
    }

    public void setLocation (Location location)
    {
        this.location = location;
    }

    public Test getTest ()
    {
        return test;
    }

    public void setTest (Test test)
    {
        this.test = test;
    }

    public Disease getDisease ()
    {
        return disease;
    }

    public void setDisease (Disease disease)
    {
        this.disease = disease;
    }

    @Override
    public String toString()
    {
        // Concatenation calls each nested object's own toString and prints a null part as null, so
        // the output depends on how those four classes format themselves.
        return "ClassPojo [speciality = "+speciality+", location = "+location+", test = "+test+", disease = "+disease+"]";
    }
}
