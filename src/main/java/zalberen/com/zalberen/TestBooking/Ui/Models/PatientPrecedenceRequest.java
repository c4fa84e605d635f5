/*
 * Collects ten text fields about a person and a request, set one by one through setters and read
 * back through getters, with no validation, trimming or defaults, so unset fields stay null.
 * Unlike most classes here it has no toString, so printing it gives Object's default
 * class-name-and-hash form.
 */
package zalberen.com.zalberen.TestBooking.Ui.Models;

public class PatientPrecedenceRequest {
    private String Name;
    private String Email;
    private String Mobile;
    private String Address;
    private String City;
    /**
     * PreferredDate is plain text; no date format is parsed or checked.
     */
    private String PreferredDate;
    /**
     * IsDGLocker is a String, not a boolean; its setter parameter keeps the field's capital
     * spelling.
     */
    private String IsDGLocker;
    private String IP;
    /**
     * imgAttach holds the attachment as text only; nothing here reads or decodes it.
     */
    private String imgAttach;
    private String condition;

    public String getCondition() {
        return condition;
    }

    public void setCondition(String condition) {
        this.condition = condition;
    }

    public String getImgAttach() {
        return imgAttach;
    }

    public void setImgAttach(String imgAttach) {
        this.imgAttach = imgAttach;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public String getIP() {
        return IP;
    }

    public void setIP(String IP) {
        this.IP = IP;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public String getPreferredDate() {
        return PreferredDate;
    }

    public void setPreferredDate(String preferredDate) {
        PreferredDate = preferredDate;
    }

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String mobile) {
        Mobile = mobile;
    }

    public String getCity() {
        return City;
    }

    public void setCity(String city) {
        City = city;
    }

    public String getIsDGLocker() {
        return IsDGLocker;
    }

    public void setIsDGLocker(String IsDGLocker) {
        this.IsDGLocker = IsDGLocker;
    }
}
