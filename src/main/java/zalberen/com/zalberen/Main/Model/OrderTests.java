/*
 * Describes one test in an order as Strings: name, code, Price, MRP and per-test info, with
 * get/set pairs; InvoiceDetails keeps an array of these.
 */
package zalberen.com.zalberen.Main.Model;

public class OrderTests
{
    /**
     * Price and MRP are separate text values; nothing here compares them or parses them as
     * numbers.
     */
    private String Price;

    private String TestName;

    private String MRP;

    private String PerTestInfo;

    private String TestCode;

    public String getPrice ()
    {
        return Price;
    }

    public void setPrice (String Price)
    {
        // The parameter shadows the field, so this. is what stores it.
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
        return "ClassPojo [Price = "+Price+", TestName = "+TestName+", MRP = "+MRP+", PerTestInfo = "+PerTestInfo+", TestCode = "+TestCode+"]";
    }
}
