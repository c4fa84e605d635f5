/*
 * Plain holder of five string fields describing one stored image (name, new name, size, date and
 * id), with getters, setters and two constructors.
 */
package zalberen.com.zalberen.DigiLocker.Model;

public class DigiLockerModel {

    String imagename, imagesize, imagedate, imageid, newname;

    public String getNewname() {
        return newname;
    }

    public void setNewname(String newname) {
        this.newname = newname;
    }

    public String getImageid() {
        return imageid;
    }

    public void setImageid(String imageid) {
        this.imageid = imageid;
    }

    public String getImagedate() {
        return imagedate;
    }

    public void setImagedate(String imagedate) {
        this.imagedate = imagedate;
    }

    public String getImagesize() {
        return imagesize;
    }

    public void setImagesize(String imagesize) {
        this.imagesize = imagesize;
    }

    public String getImagename() {
        return imagename;
    }

    public void setImagename(String imagename) {
        this.imagename = imagename;
    }

    /**
     * Parameter order is name, new name, size, date, id, which differs from the field declaration
     * order, so callers must pass the new name second and the id last.
     */
    public DigiLockerModel(String imagename, String newname, String imagesize, String imagedate, String imageid) {
        this.imagename = imagename;
        this.imagesize = imagesize;
        this.imagedate = imagedate;
        this.imageid = imageid;


        this.newname = newname;
    }

    public DigiLockerModel() {

    }
}
