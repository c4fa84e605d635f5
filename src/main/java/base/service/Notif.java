/*
 * Plain holder for a notification's title, messgae, lab number, last name, type and id. Each field
 * has one getter and one setter and no other logic, so every field stays null until it is set.
 */
package base.service;

public class Notif {
    private String title,messgae,labno,lastname,NotificationType,id;

    public String getTitle() {
        return title;
    }

    public String getMessgae() {
        return messgae;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setMessgae(String messgae) {
        this.messgae = messgae;
    }

    public String getLabno() {
        return labno;
    }

    public String getLastname() {
        return lastname;
    }

    public String getNotificationType() {
        return NotificationType;
    }

    public void setLastname(String lastname) {
        this.lastname = lastname;
    }

    public void setLabno(String labno) {
        this.labno = labno;
    }

    public void setNotificationType(String notificationType) {
        NotificationType = notificationType;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
