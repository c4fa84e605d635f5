/*
 * Stores one image entry as Strings: a test id, a deep link, the image value, and the isTest and
 * IsClicable flags. Setters store values unchanged, and toString lists all five.
 */
package zalberen.com.zalberen.Main.Model;

/**
 * <h>Images POJo</h>
 * <p>
 * This class is used to store and parsing Image Response
 * </p>
 */
public class Images
{

    private String Testid;

    private String deepLink;

    private String image;

    private String isTest;

    private String IsClicable;


    public String getTestid() {
        return Testid;
    }

    public void setTestid(String testid) {
        // The lowercase parameter differs from the field only by case, so this bare name assigns
        // the field.
        Testid = testid;
    }


    public String getDeepLink() {
        return deepLink;
    }

    public void setDeepLink(String deepLink) {
        this.deepLink = deepLink;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String binary) {
        // The parameter is named binary, but its value is stored unchanged in image.
        this.image = binary;
    }

    public String getIsTest ()
    {
        return isTest;
    }

    public void setIsTest (String isTest)
    {
        this.isTest = isTest;
    }

    public String getIsClicable()
    {
        return IsClicable;
    }

    public void setIsClicable(String isClicable)
    {
        IsClicable = isClicable;
    }

    @Override
    public String toString()
    {
        return "ClassPojo [Testid = "+Testid+", deepLink = "+deepLink+", image = "+image+", isTest = "+isTest+", IsClicable = "+IsClicable+"]";
    }
}
