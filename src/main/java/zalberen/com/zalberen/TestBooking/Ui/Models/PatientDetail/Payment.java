/*
 * Holds an order's payment figures, actualAmt and payable_amt, plus an HCC value, all as strings
 * with plain accessors. OrderDetails holds one instance as its Payment field.
 */
package zalberen.com.zalberen.TestBooking.Ui.Models.PatientDetail;

public class Payment {
    /**
     * Both amounts are text and unrelated here, so any difference between them has to be computed
     * by parsing each.
     */
    private String actualAmt;

    private String payable_amt;

    private String HCC;

    public String getActualAmt ()
    {
        return actualAmt;
    }

    public void setActualAmt (String actualAmt)
    {
        this.actualAmt = actualAmt;
    }

    public String getPayable_amt ()
    {
        return payable_amt;
    }

    public void setPayable_amt (String payable_amt)
    {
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
