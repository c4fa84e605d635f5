package zalberen.com.zalberen.Main.Model;

/**
 * <h>ImageLinkingResponse</h>
 * This Pojo Class holds the list of linked Images
 */
public class ImageLinkingResponse
{
    private Images[] Images;

    /**
     * Returns the stored array itself, so the caller's changes show here too; it is null until
     * set.
     */
    public Images[] getImages ()
    {
        return Images;
    }

    public void setImages (Images[] Images)
    {
        this.Images = Images;
    }

    @Override
    public String toString()
    {
        return "ClassPojo [Images = "+Images+"]";
    }
}
