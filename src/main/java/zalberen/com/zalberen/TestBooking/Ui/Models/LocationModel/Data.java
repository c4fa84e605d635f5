/*
 * Carries one location's details as nineteen text fields plus one nested Meta_data object from the
 * TestModel package. Every member is a plain getter or setter that stores or returns the value
 * unchanged, with no parsing, defaults or validation, so each field is null until set. toString
 * joins all twenty fields into one line for display or logging.
 */
package zalberen.com.zalberen.TestBooking.Ui.Models.LocationModel;

import zalberen.com.zalberen.TestBooking.Ui.Models.TestModel.Meta_data;

public class Data {
    /**
     * The two image fields, CenterTypeImage and CompanyOwnedImg, hold text only; no image is
     * loaded or checked here.
     */
    private String CenterTypeImage;

    private String CompanyOwnedImg;

    /**
     * stateURL, cityURL and URL are three separate strings; none is built from the others or from
     * the state and city fields.
     */
    private String stateURL;

    private String CenterContact;

    /**
     * NABLCertified, RadiologyTest, CompanyOwned and FemaleTechnician are kept as String rather
     * than boolean, so whatever text is set comes back as is and any test of it is a string
     * comparison.
     */
    private String NABLCertified;

    private String CenterAddress;

    private String CenterEmail;

    private String RadiologyTest;

    /**
     * locid is a text id; the class never compares or parses it.
     */
    private String locid;

    private String CenterState;

    private String cityURL;

    private String CenterName;

    /**
     * Pincode is text, so leading zeros or spaces given to the setter are kept.
     */
    private String Pincode;

    /**
     * The only non-string field; its type comes from the TestModel package.
     */
    private Meta_data meta_data;

    private String CompanyOwned;

    private String CenterCity;

    private String CenterType;

    private String FemaleTechnician;

    /**
     * CenterLocation is independent of CenterAddress and CenterCity; setting one never updates
     * another.
     */
    private String CenterLocation;

    private String URL;

    public String getCenterTypeImage() {
        return CenterTypeImage;
    }

    public void setCenterTypeImage(String centerTypeImage) {
        CenterTypeImage = centerTypeImage;
    }

    public String getCompanyOwnedImg() {
        return CompanyOwnedImg;
    }

    public void setCompanyOwnedImg(String companyOwnedImg) {
        CompanyOwnedImg = companyOwnedImg;
    }

    public String getStateURL() {
        return stateURL;
    }

    public void setStateURL(String stateURL) {
        this.stateURL = stateURL;
    }

    public String getCenterContact() {
        return CenterContact;
    }

    public void setCenterContact(String centerContact) {
        CenterContact = centerContact;
    }

    public String getNABLCertified() {
        return NABLCertified;
    }

    public void setNABLCertified(String NABLCertified) {
        this.NABLCertified = NABLCertified;
    }

    public String getCenterAddress() {
        return CenterAddress;
    }

    public void setCenterAddress(String centerAddress) {
        CenterAddress = centerAddress;
    }

    public String getCenterEmail() {
        return CenterEmail;
    }

    public void setCenterEmail(String centerEmail) {
        CenterEmail = centerEmail;
    }

    public String getRadiologyTest() {
        return RadiologyTest;
    }

    public void setRadiologyTest(String radiologyTest) {
        RadiologyTest = radiologyTest;
    }

    public String getLocid() {
        return locid;
    }

    public void setLocid(String locid) {
        this.locid = locid;
    }

    public String getCenterState() {
        return CenterState;
    }

    public void setCenterState(String centerState) {
        CenterState = centerState;
    }

    public String getCityURL() {
        return cityURL;
    }

    public void setCityURL(String cityURL) {
        this.cityURL = cityURL;
    }

    public String getCenterName() {
        return CenterName;
    }

    public void setCenterName(String centerName) {
        CenterName = centerName;
    }

    public String getPincode() {
        return Pincode;
    }

    public void setPincode(String pincode) {
        Pincode = pincode;
    }

    public Meta_data getMeta_data() {
        return meta_data;
    }

    /**
     * The reference is stored as passed, so this object and the caller share one Meta_data
     * instance.
     */
    public void setMeta_data(Meta_data meta_data) {
        this.meta_data = meta_data;
    }

    public String getCompanyOwned() {
        return CompanyOwned;
    }

    public void setCompanyOwned(String companyOwned) {
        CompanyOwned = companyOwned;
    }

    public String getCenterCity() {
        return CenterCity;
    }

    public void setCenterCity(String centerCity) {
        CenterCity = centerCity;
    }

    public String getCenterType() {
        return CenterType;
    }

    public void setCenterType(String centerType) {
        CenterType = centerType;
    }

    public String getFemaleTechnician() {
        return FemaleTechnician;
    }

    public void setFemaleTechnician(String femaleTechnician) {
        FemaleTechnician = femaleTechnician;
    }

    public String getCenterLocation() {
        return CenterLocation;
    }

    public void setCenterLocation(String centerLocation) {
        CenterLocation = centerLocation;
    }

    public String getURL() {
        return URL;
    }

    public void setURL(String URL) {
        this.URL = URL;
    }

    @Override
    public String toString() {
        // meta_data is turned into text through string conversion, which calls its own toString or
        // gives null when unset.
        return "ClassPojo [CenterTypeImage = " + CenterTypeImage + ", CompanyOwnedImg = " + CompanyOwnedImg + ", stateURL = " + stateURL + ", CenterContact = " + CenterContact + ", NABLCertified = " + NABLCertified + ", CenterAddress = " + CenterAddress + ", CenterEmail = " + CenterEmail + ", RadiologyTest = " + RadiologyTest + ", locid = " + locid + ", CenterState = " + CenterState + ", cityURL = " + cityURL + ", CenterName = " + CenterName + ", Pincode = " + Pincode + ", meta_data = " + meta_data + ", CompanyOwned = " + CompanyOwned + ", CenterCity = " + CenterCity + ", CenterType = " + CenterType + ", FemaleTechnician = " + FemaleTechnician + ", CenterLocation = " + CenterLocation + ", URL = " + URL + "]";
    }
}
