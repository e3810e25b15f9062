package melsatro.co.uk.infinivocgm.models;

/**
 * Body of api/follow/patient/addViewer: the e-mail of the account invited to view the data, with a note for it.
 */
public class AddObserverRquestModel {
    private String email;
    private String note;

    public void setEmail(String email) {
        this.email = email;
    }

    public void setNote(String note) {
        this.note = note;
    }
}
