/*
 * Pairs a mobile number with an array of Filedetails records, and either one may be null until it
 * is set.
 */
package zalberen.com.zalberen.TestReports.Model.OtherReports;

public class OtherLabsModel {
    private String mobileNo;

    private Filedetails[] filedetails;

    public String getMobileNo ()
    {
        return mobileNo;
    }

    public void setMobileNo (String mobileNo)
    {
        this.mobileNo = mobileNo;
    }

    /**
     * This returns the stored array itself, so any changes a caller makes to its elements show up
     * in this object.
     */
    public Filedetails[] getFiledetails ()
    {
        return filedetails;
    }

    public void setFiledetails (Filedetails[] filedetails)
    {
        this.filedetails = filedetails;
    }

    @Override
    public String toString()
    {
        return "ClassPojo [mobileNo = "+mobileNo+", filedetails = "+filedetails+"]";
    }
}
