/*
 * Holds one suggested test, the element type of PackageDetailModel's AlsoLikeTests array, as ten
 * String properties with plain getters and setters. Every value is kept as text, including price,
 * mrp, discount and the parameter count, so any arithmetic needs parsing first. Fields left unset
 * stay null. toString lists all ten fields in declaration order.
 */
package zalberen.com.zalberen.TestBooking.Ui.Models;

public class AlsoLikeTests {
    /**
     * This count is a String here, while PackageComponent holds the same count as an int, so
     * moving a value between the two needs a conversion.
     */
    private String NoOfParameters;

    private String CityId;

    /**
     * price, mrp and discount are stored independently; no code here derives one from the others
     * or checks that they agree.
     */
    private String price;

    private String TestComponents;

    private String TestName;

    private String mrp;

    private String ReportAvailability;

    private String Test_pre_test_info;

    private String TestId;

    private String discount;

    public String getNoOfParameters ()
    {
        return NoOfParameters;
    }

    public void setNoOfParameters (String NoOfParameters)
    {
        this.NoOfParameters = NoOfParameters;
    }

    public String getCityId ()
    {
        return CityId;
    }

    public void setCityId (String CityId)
    {
        this.CityId = CityId;
    }

    public String getPrice ()
    {
        return price;
    }

    public void setPrice (String price)
    {
        this.price = price;
    }

    public String getTestComponents ()
    {
        return TestComponents;
    }

    public void setTestComponents (String TestComponents)
    {
        this.TestComponents = TestComponents;
    }

    public String getTestName ()
    {
        return TestName;
    }

    public void setTestName (String TestName)
    {
        this.TestName = TestName;
    }

    public String getMrp ()
    {
        return mrp;
    }

    public void setMrp (String mrp)
    {
        this.mrp = mrp;
    }

    public String getReportAvailability ()
    {
        return ReportAvailability;
    }

    public void setReportAvailability (String ReportAvailability)
    {
        this.ReportAvailability = ReportAvailability;
    }

    public String getTest_pre_test_info ()
    {
        return Test_pre_test_info;
    }

    public void setTest_pre_test_info (String Test_pre_test_info)
    {
        this.Test_pre_test_info = Test_pre_test_info;
    }

    public String getTestId ()
    {
        return TestId;
    }

    public void setTestId (String TestId)
    {
        this.TestId = TestId;
    }

    public String getDiscount ()
    {
        return discount;
    }

    public void setDiscount (String discount)
    {
        this.discount = discount;
    }

    @Override
    public String toString()
    {
        // The label reads ClassPojo rather than the class name, and a null field prints as null.
        return "ClassPojo [NoOfParameters = "+NoOfParameters+", CityId = "+CityId+", price = "+price+", TestComponents = "+TestComponents+", TestName = "+TestName+", mrp = "+mrp+", ReportAvailability = "+ReportAvailability+", Test_pre_test_info = "+Test_pre_test_info+", TestId = "+TestId+", discount = "+discount+"]";
    }
}
