/*
 * Holds one notification as Strings: message, midt, PNID, a read flag and a mobile number, with
 * get/set pairs and a toString listing all five.
 */
package zalberen.com.zalberen.Main.Model;

public class NotificationResponseModel
{
    private String Message;

    private String midt;

    private String PNID;

    /**
     * The read state is text; nothing here maps it to a boolean.
     */
    private String isRead;

    private String MobileNo;

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        // The field Message and the parameter message differ only by case, so this bare assignment
        // writes the field.
        Message = message;
    }


    public String getMidt() {
        return midt;
    }

    public void setMidt(String midt) {
        this.midt = midt;
    }


    public String getPNID()
    {
        return PNID;
    }

    public void setPNID(String PNID)
    {
        this.PNID = PNID;
    }

    public String getIsRead() {
        return isRead;
    }

    public void setIsRead(String isRead) {
        this.isRead = isRead;
    }

    public String getMobileNo()
    {
        return MobileNo;
    }

    public void setMobileNo(String mobileNo) {
        MobileNo = mobileNo;
    }

    @Override
    public String toString() {
        return "ClassPojo [Message = " + Message + ", midt = " + midt + ", PNID = " + PNID + ", isRead = " + isRead + ", MobileNo = " + MobileNo + "]";
    }
}
