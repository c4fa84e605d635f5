/*
 * Groups a LocationDetails record, an array of Images from the main model package and a
 * Coordinates pair into one object. All three start null, and each getter hands back the stored
 * reference itself, so edits made through it change this model.
 */
package zalberen.com.zalberen.LabLocations.Ui.Model;

import zalberen.com.zalberen.Main.Model.Images;

public class LocationDetailModel
{
    private LocationDetails LocationDetails;

    private Images[] Images;

    /**
     * Unlike its sibling fields this one is lowercase; its accessors are getCoordinates and
     * setCoordinates.
     */
    private Coordinates coordinates;

    public LocationDetails getLocationDetails ()
    {
        return LocationDetails;
    }

    public void setLocationDetails (LocationDetails LocationDetails)
    {
        this.LocationDetails = LocationDetails;
    }

    public Images[] getImages ()
    {
        return Images;
    }

    public void setImages (Images[] Images)
    {
        this.Images = Images;
    }

    public Coordinates getCoordinates ()
    {
        return coordinates;
    }

    public void setCoordinates (Coordinates coordinates)
    {
        this.coordinates = coordinates;
    }

    @Override
    public String toString()
    {
        // Images is an array, so it prints as a type marker and hash code rather than its
        // elements.
        return "ClassPojo [LocationDetails = "+LocationDetails+", Images = "+Images+", coordinates = "+coordinates+"]";
    }
}
