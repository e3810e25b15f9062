package melsatro.co.uk.infinivocgm.models.uiModels;

/**
 * Body of api/resetPassword: the logged-in user changes the password, giving the old one.
 */
public class ResetPassWordModel {
    private String email;
    private String newPassword;
    private String oldPassword;

    public void setEmail(String email) {
        this.email = email;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }

    public void setOldPassword(String oldPassword) {
        this.oldPassword = oldPassword;
    }
}
