/*
 * Wraps a single image path string for a center, exposed through one getter, one setter and a
 * debug toString.
 */
package zalberen.com.zalberen.LabLocations.Ui.Model;

public class CenterImage
{
    private String ImagePath;

    public String getImagePath ()
    {
        return ImagePath;
    }

    public void setImagePath (String ImagePath)
    {
        this.ImagePath = ImagePath;
    }

    @Override
    public String toString()
    {
        return "ClassPojo [ImagePath = "+ImagePath+"]";
    }
}
