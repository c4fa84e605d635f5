/*
 * Plain data holder for one image entry with five text fields and matching getters and setters.
 * The flag-like fields (IsClicable, isTest) are stored as String rather than boolean, so callers
 * compare text values.
 */
package zalberen.com.zalberen.Models;

public class Image {
    private String IsClicable;
    private String deepLink;
    private String isTest;
    private String Testid;
    private String image;

    public String getIsClicable() {
        return IsClicable;
    }

    public void setIsClicable(String isClicable) {
        IsClicable = isClicable;
    }

    public String getDeepLink() {
        return deepLink;
    }

    public void setDeepLink(String deepLink) {
        this.deepLink = deepLink;
    }

    public String getIsTest() {
        return isTest;
    }

    public void setIsTest(String isTest) {
        this.isTest = isTest;
    }

    public String getTestid() {
        return Testid;
    }

    public void setTestid(String testid) {
        Testid = testid;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
