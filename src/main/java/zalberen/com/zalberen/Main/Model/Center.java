/*
 * Carries one center's name, contact, address, home collection email and state as Strings, with
 * plain get/set pairs and a toString that lists all five; nothing is validated or formatted.
 */
package zalberen.com.zalberen.Main.Model;

public class Center {
    private String center;

    private String CenterContact;

    private String CenterAddress;

    private String HomeCollectionEmail;

    private String CenterState;

    public String getCenter() {
        return center;
    }

    public void setCenter(String center) {
        this.center = center;
    }

    public String getCenterContact() {
        return CenterContact;
    }

    public void setCenterContact(String CenterContact) {
        // The parameter has the field's exact name, so dropping this. would leave the field unset.
        this.CenterContact = CenterContact;
    }

    public String getCenterAddress() {
        return CenterAddress;
    }

    public void setCenterAddress(String CenterAddress) {
        this.CenterAddress = CenterAddress;
    }

    public String getHomeCollectionEmail() {
        return HomeCollectionEmail;
    }

    public void setHomeCollectionEmail(String HomeCollectionEmail) {
        this.HomeCollectionEmail = HomeCollectionEmail;
    }

    public String getCenterState() {
        return CenterState;
    }

    public void setCenterState(String CenterState) {
        this.CenterState = CenterState;
    }

    @Override
    public String toString() {
        // Any field never set prints as the text null, because string concatenation converts a
        // null reference that way.
        return "ClassPojo [center = " + center + ", CenterContact = " + CenterContact + ", CenterAddress = " + CenterAddress + ", HomeCollectionEmail = " + HomeCollectionEmail + ", CenterState = " + CenterState + "]";
    }
}
