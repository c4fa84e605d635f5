/*
 * Holds one test line of an order as six strings: a name, a code, a discount category, two price
 * values and per-test info. Every field passes through its getter and setter unchanged.
 */
package zalberen.com.zalberen.TestBooking.Ui.Models.PatientDetail;

public class OrderTests {
    private String Price;

    private String TestName;

    private String discountCategory;

    /**
     * Price and MRP are both text, and no relation between them is kept here. Comparing them or
     * working out a discount needs both parsed, which fails on null or non-numeric values.
     */
    private String MRP;

    private String PerTestInfo;

    private String TestCode;

    /**
     * The discountCategory accessors come first but otherwise match the rest, and toString prints
     * this field third, in declaration order.
     */
    public void setDiscountCategory(String discountCategory) {
        this.discountCategory = discountCategory;
    }

    public String getDiscountCategory() {
        return discountCategory;
    }

    public String getPrice ()
    {
        return Price;
    }

    public void setPrice (String Price)
    {
        this.Price = Price;
    }

    public String getTestName ()
    {
        return TestName;
    }

    public void setTestName (String TestName)
    {
        this.TestName = TestName;
    }

    public String getMRP ()
    {
        return MRP;
    }

    public void setMRP (String MRP)
    {
        this.MRP = MRP;
    }

    public String getPerTestInfo ()
    {
        return PerTestInfo;
    }

    public void setPerTestInfo (String PerTestInfo)
    {
        this.PerTestInfo = PerTestInfo;
    }

    public String getTestCode ()
    {
        return TestCode;
    }

    public void setTestCode (String TestCode)
    {
        this.TestCode = TestCode;
    }

    @Override
    public String toString()
    {
        return "ClassPojo [Price = "+Price+", TestName = "+TestName+", discountCategory = "+discountCategory+", MRP = "+MRP+", PerTestInfo = "+PerTestInfo+", TestCode = "+TestCode+"]";
    }
}
