/*
 * Plain holder for one notification's five string fields, filled through the constructor or
 * setters. The notification adapter reads message and msgdt.
 */
package zalberen.com.zalberen.Notifications.Models;

public class NotificationModel {
    private String labno;

    private String purpose;

    private String message;

    private String pwd;

    private String msgdt;

    public String getMsgdt() {
        return msgdt;
    }

    public void setMsgdt(String msgdt) {
        this.msgdt = msgdt;
    }

    public String getLabno() {
        return labno;
    }

    public void setLabno(String labno) {
        this.labno = labno;
    }

    public String getPurpose() {
        return purpose;
    }

    public void setPurpose(String purpose) {
        this.purpose = purpose;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    @Override
    public String toString() {
        // Lists all five fields in declaration order.
        return "ClassPojo [labno = " + labno + ", purpose = " + purpose + ", message = " + message + ", pwd = " + pwd + ", msgdt = " + msgdt + "]";
    }

    /**
     * The parameter order (purpose, message, labno, pwd, msgdt) differs from the field order.
     * Every parameter is a String, so a swapped argument still compiles and callers must follow
     * this order.
     */
    public NotificationModel(String purpose, String message, String labno, String pwd, String msgdt) {
        this.labno = labno;
        this.purpose = purpose;
        this.message = message;
        this.pwd = pwd;
        this.msgdt = msgdt;
    }

}
