/*
 * Holds one viewer entry's fields behind getters. Status is the only field with a setter, which is
 * how the viewer-list request is filtered.
 */
package melsatro.co.uk.infinivocgm.models;

/**
 * One viewer (observer) of the patient's data, as listed by api/follow/patient/viewerList; status 0 = not yet approved.
 */
public class ObserversModel {
    private String vid;
    private String note;
    private String firstName;
    private String lastName;
    private String email;
    private String avatar;
    private Integer status;

    public String getVid() {
        return vid;
    }

    public String getNote() {
        return note;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getEmail() {
        return email;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    /**
     * A null status, as in a freshly built model, reads as 0 instead of failing on unboxing.
     */
    public int getStatus() {
        return status == null ? 0 : status;
    }
}
