/*
 * Gson-mapped request body pairing an email address with an email code and a language value, each
 * under a key of the same name.
 */
package melsatro.co.uk.infinivocgm.models.uiModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SendEmailVerificationModel {
    @Expose
    @SerializedName("email")
    private String email;
    /**
     * No format check is done here; an unset field stays null, and Gson leaves null fields out
     * when serializing unless it is set to serialize nulls.
     */
    @Expose
    @SerializedName("emailCode")
    private String emailCode;
    @Expose
    @SerializedName("language")
    private String language;

    public String getEmail() {
        return this.email;
    }

    public String getEmailCode() {
        return this.emailCode;
    }

    public String getLanguage() {
        return this.language;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEmailCode(String emailCode) {
        this.emailCode = emailCode;
    }

    public void setLanguage(String language) {
        this.language = language;
    }
}
