/*
 * Holds one offer's values as parsed from the list response: its term strings, a "1"/"0" terms
 * flag, and string fields for name, id, code, image, landing page URL, deeplink, state, city and
 * location ids, test id, button text and app screen id. The constructor stores each argument as
 * given, and the getters and setters read or replace one field at a time. Every value is kept as a
 * String, including the ids, and nothing is validated or converted.
 */
package zalberen.com.zalberen.Offers.Model;

import java.util.ArrayList;

public class OfferModel {

    /**
     * The constructor replaces this initial list with the caller's list reference, so the model
     * and the caller share one list.
     */
    ArrayList<String> OfferTerms = new ArrayList<>();
    /**
     * Set once by the constructor from the term count at parse time; it has a getter but no
     * setter.
     */
    String terms_flag;
    String OfferName;
    String OfferId;
    String OfferCode;
    String OfferImage;
    String OfferLandingPageURL;
    String OfferLandingScreenDeeplink;
    String stateId;
    String cityId;
    String locationId;
    String testId;
    String ButtonText;
    String AppScreenID;

    /**
     * Parameter order differs from field order, with name before id; both are Strings, so swapping
     * them at a call site still compiles.
     */
    public OfferModel(ArrayList<String> offerTerms, String terms_flag, String offerName, String offerId, String offerCode, String offerImage, String offerLandingPageURL, String offerLandingScreenDeeplink, String stateId, String cityId, String locationId, String testId, String buttonText, String appScreenID) {
        OfferTerms = offerTerms;
        OfferName = offerName;
        this.terms_flag = terms_flag;
        OfferId = offerId;
        OfferCode = offerCode;
        OfferImage = offerImage;
        OfferLandingPageURL = offerLandingPageURL;
        OfferLandingScreenDeeplink = offerLandingScreenDeeplink;
        this.stateId = stateId;
        this.cityId = cityId;
        this.locationId = locationId;
        this.testId = testId;
        ButtonText = buttonText;
        AppScreenID = appScreenID;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it are seen by the
     * model.
     */
    public ArrayList<String> getOfferTerms() {
        return OfferTerms;
    }

    /**
     * Does not update terms_flag, which keeps the value it had for the old list.
     */
    public void setOfferTerms(ArrayList<String> offerTerms) {
        OfferTerms = offerTerms;
    }

    public String getOfferName() {
        return OfferName;
    }

    public String getTerms_flag() {
        return terms_flag;
    }

    public void setOfferName(String offerName) {
        OfferName = offerName;
    }

    public String getOfferId() {
        return OfferId;
    }

    public void setOfferId(String offerId) {
        OfferId = offerId;
    }

    public String getOfferCode() {
        return OfferCode;
    }

    public void setOfferCode(String offerCode) {
        OfferCode = offerCode;
    }

    public String getOfferImage() {
        return OfferImage;
    }

    public void setOfferImage(String offerImage) {
        OfferImage = offerImage;
    }

    public String getOfferLandingPageURL() {
        return OfferLandingPageURL;
    }

    public void setOfferLandingPageURL(String offerLandingPageURL) {
        OfferLandingPageURL = offerLandingPageURL;
    }

    public String getOfferLandingScreenDeeplink() {
        return OfferLandingScreenDeeplink;
    }

    public void setOfferLandingScreenDeeplink(String offerLandingScreenDeeplink) {
        OfferLandingScreenDeeplink = offerLandingScreenDeeplink;
    }

    public String getStateId() {
        return stateId;
    }

    public void setStateId(String stateId) {
        this.stateId = stateId;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getLocationId() {
        return locationId;
    }

    public void setLocationId(String locationId) {
        this.locationId = locationId;
    }

    public String getTestId() {
        return testId;
    }

    public void setTestId(String testId) {
        this.testId = testId;
    }

    public String getButtonText() {
        return ButtonText;
    }

    public void setButtonText(String buttonText) {
        ButtonText = buttonText;
    }

    public String getAppScreenID() {
        return AppScreenID;
    }

    public void setAppScreenID(String appScreenID) {
        AppScreenID = appScreenID;
    }

}
