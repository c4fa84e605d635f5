/*
 * Holds one wallet reward transaction, with every field kept as a String, including amounts, flags
 * and dates, so callers do their own parsing. Each field has a plain getter and setter with no
 * checks, and toString lists all eighteen fields. RewardsRecyclerViewAdapter reads platform_name,
 * order_date, closing_balance, points and is_earn to draw a history row.
 */
package zalberen.com.zalberen.Wallet.Model;

public class Data {
    private String balance_status;

    private String cash_value;

    private String cashback;

    /**
     * Decimal text. RewardsRecyclerViewAdapter shows it as a whole number when it contains ".00",
     * so "250.00" appears as 250.
     */
    private String closing_balance;

    private String conversion_rate;

    private String expired_on;

    private String expiry_date;

    /**
     * A boolean as text. The adapter compares it with "true", ignoring case, to choose a plus or
     * minus sign.
     */
    private String is_earn;

    private String is_refund;

    private String lms_campaign_code;

    private String lms_campaign_id;

    /**
     * Date-time text. The adapter keeps its first 19 characters and replaces "T" with a space, so
     * it expects at least that length.
     */
    private String order_date;

    private String order_id;

    private String platform_name;

    /**
     * Decimal text of the point change. The adapter takes the displayed sign from is_earn, not
     * from this value.
     */
    private String points;

    private String reason;

    private String redeem_on_expire;

    private String remaining_balance;

    public String getLms_campaign_id() {
        return lms_campaign_id;
    }

    public void setLms_campaign_id(String lms_campaign_id) {
        this.lms_campaign_id = lms_campaign_id;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getRemaining_balance() {
        return remaining_balance;
    }

    public void setRemaining_balance(String remaining_balance) {
        this.remaining_balance = remaining_balance;
    }

    public String getLms_campaign_code() {
        return lms_campaign_code;
    }

    public void setLms_campaign_code(String lms_campaign_code) {
        this.lms_campaign_code = lms_campaign_code;
    }

    public String getExpiry_date() {
        return expiry_date;
    }

    public void setExpiry_date(String expiry_date) {
        this.expiry_date = expiry_date;
    }

    public String getCash_value() {
        return cash_value;
    }

    public void setCash_value(String cash_value) {
        this.cash_value = cash_value;
    }

    public String getRedeem_on_expire() {
        return redeem_on_expire;
    }

    public void setRedeem_on_expire(String redeem_on_expire) {
        this.redeem_on_expire = redeem_on_expire;
    }

    /**
     * Returns the raw text, so a value such as "12.5" stays a string until a caller parses it.
     */
    public String getPoints() {
        return points;
    }

    public void setPoints(String points) {
        this.points = points;
    }

    public String getCashback() {
        return cashback;
    }

    public void setCashback(String cashback) {
        this.cashback = cashback;
    }

    public String getOrder_date() {
        return order_date;
    }

    public void setOrder_date(String order_date) {
        this.order_date = order_date;
    }

    public String getBalance_status() {
        return balance_status;
    }

    public void setBalance_status(String balance_status) {
        this.balance_status = balance_status;
    }

    public String getClosing_balance() {
        return closing_balance;
    }

    public void setClosing_balance(String closing_balance) {
        this.closing_balance = closing_balance;
    }

    public String getPlatform_name() {
        return platform_name;
    }

    public void setPlatform_name(String platform_name) {
        this.platform_name = platform_name;
    }

    /**
     * Returns the raw text with no default, so a caller that compares it must handle a value that
     * was never set.
     */
    public String getIs_earn() {
        return is_earn;
    }

    public void setIs_earn(String is_earn) {
        this.is_earn = is_earn;
    }

    public String getConversion_rate() {
        return conversion_rate;
    }

    public void setConversion_rate(String conversion_rate) {
        this.conversion_rate = conversion_rate;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getIs_refund() {
        return is_refund;
    }

    public void setIs_refund(String is_refund) {
        this.is_refund = is_refund;
    }

    public String getExpired_on() {
        return expired_on;
    }

    public void setExpired_on(String expired_on) {
        this.expired_on = expired_on;
    }

    /**
     * Labels the output "ClassPojo" instead of the class name, and string concatenation prints
     * null for any field that was never set.
     */
    @Override
    public String toString() {
        return "ClassPojo [lms_campaign_id = " + lms_campaign_id + ", reason = " + reason + ", remaining_balance = " + remaining_balance + ", lms_campaign_code = " + lms_campaign_code + ", expiry_date = " + expiry_date + ", cash_value = " + cash_value + ", redeem_on_expire = " + redeem_on_expire + ", points = " + points + ", cashback = " + cashback + ", order_date = " + order_date + ", balance_status = " + balance_status + ", closing_balance = " + closing_balance + ", platform_name = " + platform_name + ", is_earn = " + is_earn + ", conversion_rate = " + conversion_rate + ", order_id = " + order_id + ", is_refund = " + is_refund + ", expired_on = " + expired_on + "]";
    }
}
