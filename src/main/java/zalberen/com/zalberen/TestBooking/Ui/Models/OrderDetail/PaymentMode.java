/*
 * Carries an order's payment details as five strings with plain getters and setters: a mode, two
 * amounts, a prepaid flag and an hcc value. The order-detail Data class holds one instance as its
 * payment_mode field.
 */
package zalberen.com.zalberen.TestBooking.Ui.Models.OrderDetail;

public class PaymentMode {
    private String payment_mode;

    /**
     * total_amount and actual_amount are both text, and nothing here parses them or relates one to
     * the other. Any arithmetic needs a parse, which fails on null or non-numeric input.
     */
    private String total_amount;

    /**
     * A string, not a boolean, so callers must compare its text and handle null.
     */
    private String is_prepaid;

    private String actual_amount;

    private String hcc;

    public String getPayment_mode ()
    {
        return payment_mode;
    }

    public void setPayment_mode (String payment_mode)
    {
        this.payment_mode = payment_mode;
    }

    public String getTotal_amount ()
    {
        return total_amount;
    }

    public void setTotal_amount (String total_amount)
    {
        this.total_amount = total_amount;
    }

    public String getIs_prepaid ()
    {
        return is_prepaid;
    }

    public void setIs_prepaid (String is_prepaid)
    {
        this.is_prepaid = is_prepaid;
    }

    public String getActual_amount ()
    {
        return actual_amount;
    }

    public void setActual_amount (String actual_amount)
    {
        this.actual_amount = actual_amount;
    }

    public String getHcc ()
    {
        return hcc;
    }

    public void setHcc (String hcc)
    {
        this.hcc = hcc;
    }

    @Override
    public String toString()
    {
        return "ClassPojo [payment_mode = "+payment_mode+", total_amount = "+total_amount+", is_prepaid = "+is_prepaid+", actual_amount = "+actual_amount+", hcc = "+hcc+"]";
    }
}
