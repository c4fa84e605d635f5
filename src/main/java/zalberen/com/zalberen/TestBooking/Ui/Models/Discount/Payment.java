/*
 * Holds six text fields describing a payment result, with getters and setters that store and
 * return them unchanged.
 */
package zalberen.com.zalberen.TestBooking.Ui.Models.Discount;

public class Payment {

    private String HCC;

    private String discountcategory;

    private String message;

    /**
     * Both amount fields are strings, so any arithmetic needs a parse by the caller, which fails
     * if the text is not a number or is null.
     */
    private String payable_amt;

    private String actualAmt;

    /**
     * status is free text as well; no set of allowed values is enforced here.
     */
    private String status;

    public String getHCC() {
        return HCC;
    }

    public void setHCC(String HCC) {
        this.HCC = HCC;
    }

    public String getDiscountcategory() {
        return discountcategory;
    }

    public void setDiscountcategory(String discountcategory) {
        this.discountcategory = discountcategory;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getPayable_amt() {
        return payable_amt;
    }

    public void setPayable_amt(String payable_amt) {
        this.payable_amt = payable_amt;
    }

    public String getActualAmt() {
        return actualAmt;
    }

    public void setActualAmt(String actualAmt) {
        this.actualAmt = actualAmt;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public String toString() {
        // Every field is printed in declaration order, null ones as the word null.
        return "ClassPojo [HCC = " + HCC + ", discountcategory = " + discountcategory + ", message = " + message + ", payable_amt = " + payable_amt + ", actualAmt = " + actualAmt + ", status = " + status + "]";
    }
}
