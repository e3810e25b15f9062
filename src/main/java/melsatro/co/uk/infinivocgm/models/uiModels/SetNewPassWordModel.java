/*
 * Carries the email, email code and new password of a set-new-password request, which Gson reads
 * and writes under the keys named in each annotation.
 */
package melsatro.co.uk.infinivocgm.models.uiModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SetNewPassWordModel {

    @SerializedName("email")
    @Expose
    private String email;

    @SerializedName("newPassword")
    @Expose
    private String newPassword;

    @SerializedName("emailCode")
    @Expose
    private String emailCode;

    /**
     * Lets the fields be filled later through the setters.
     */
    public SetNewPassWordModel() {
    }

    public SetNewPassWordModel(String email, String newPassword, String emailCode) {
        this.email = email;
        this.newPassword = newPassword;
        this.emailCode = emailCode;
    }

    public String getEmail() {
        return email;
    }

    public String getEmailCode() {
        return emailCode;
    }

    public String getNewPassword() {
        return newPassword;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEmailCode(String emailCode) {
        this.emailCode = emailCode;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }
}
