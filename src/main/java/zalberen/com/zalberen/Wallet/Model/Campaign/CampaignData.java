package zalberen.com.zalberen.Wallet.Model.Campaign;

/** A coupon of a running campaign: its code, description and end time (ISO, "T"-separated). */
public class CampaignData {
    private String code;
    private String description;
    private String end_datetime;

    public String getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

    public String getEnd_datetime() {
        return end_datetime;
    }
}
