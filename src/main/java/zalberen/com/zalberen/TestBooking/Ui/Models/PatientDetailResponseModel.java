/*
 * Holds one stored patient address record as ten nullable Strings: names, an ID, a UID and the
 * address parts. PatientAddressListener.bookExistingAddress passes this object to its handler, and
 * toString lists every field.
 */
package zalberen.com.zalberen.TestBooking.Ui.Models;

public class PatientDetailResponseModel {
    private String Society;

    private String FName;

    /**
     * The address fields here are named pin, HouseNumber and City, while PatientDetailRequestModel
     * uses PIN, HNo and city, so values moved between the two must be paired by name explicitly.
     */
    private String pin;

    private String Locality;

    private String UID;

    private String state;

    private String ID;

    private String HouseNumber;

    private String City;

    private String LName;

    public String getSociety() {
        return Society;
    }

    /**
     * Each parameter name differs from its field only in case. setSociety assigns without this,
     * setCity uses this explicitly, and both store the argument unchanged.
     */
    public void setSociety(String society) {
        Society = society;
    }

    public String getFName() {
        return FName;
    }

    public void setFName(String FName) {
        this.FName = FName;
    }

    public String getPin() {
        return pin;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    public String getLocality() {
        return Locality;
    }

    public void setLocality(String Locality) {
        this.Locality = Locality;
    }

    public String getUID() {
        return UID;
    }

    public void setUID(String UID) {
        this.UID = UID;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getHouseNumber() {
        return HouseNumber;
    }

    public void setHouseNumber(String HouseNumber) {
        this.HouseNumber = HouseNumber;
    }

    public String getCity() {
        return City;
    }

    public void setCity(String city) {
        this.City = city;
    }

    public String getLName() {
        return LName;
    }

    public void setLName(String LName) {
        this.LName = LName;
    }

    @Override
    public String toString() {
        return "ClassPojo [Society = " + Society + ", FName = " + FName + ", pin = " + pin + ", Locality = " + Locality + ", UID = " + UID + ", state = " + state + ", ID = " + ID + ", HouseNumber = " + HouseNumber + ", City = " + City + ", LName = " + LName + "]";
    }
}
