/*
 * Holds the amounts for one invoice as Strings: actualAmt, payable_amt and HCC, each with a
 * get/set pair; nothing computes one from another.
 */
package zalberen.com.zalberen.Main.Model;

public class Payment
{
    private String actualAmt;

    /**
     * payable_amt is stored as given and is never derived from actualAmt here.
     */
    private String payable_amt;

    private String HCC;

    public String getActualAmt() {
        return actualAmt;
    }

    public void setActualAmt(String actualAmt) {
        this.actualAmt = actualAmt;
    }

    public String getPayable_amt() {
        return payable_amt;
    }

    public void setPayable_amt(String payable_amt) {
        this.payable_amt = payable_amt;
    }

    public String getHCC ()
    {
        return HCC;
    }

    public void setHCC (String HCC)
    {
        this.HCC = HCC;
    }

    @Override
    public String toString()
    {
        return "ClassPojo [actualAmt = "+actualAmt+", payable_amt = "+payable_amt+", HCC = "+HCC+"]";
    }
}
