/*
 * Gson-mapped reply carrying the errorCode, message and cause status fields plus a
 * verificationCode string.
 */
package melsatro.co.uk.infinivocgm.models.uiModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SendEmailVerificationResponseModel {
    @Expose
    @SerializedName("cause")
    private String cause;
    /**
     * Boxed, so it is null when the key is absent; check for null before unboxing.
     */
    @Expose
    @SerializedName("errorCode")
    private Integer errorCode;
    @Expose
    @SerializedName("message")
    private String message;
    /**
     * Null when the reply has no verificationCode key; otherwise stored as sent.
     */
    @Expose
    @SerializedName("verificationCode")
    private String verificationCode;

    public String getCause() {
        return this.cause;
    }

    public Integer getErrorCode() {
        return this.errorCode;
    }

    public String getMessage() {
        return this.message;
    }

    public String getVerificationCode() {
        return this.verificationCode;
    }

    public void setCause(String cause) {
        this.cause = cause;
    }

    public void setErrorCode(Integer errorCode) {
        this.errorCode = errorCode;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setVerificationCode(String verificationCode) {
        this.verificationCode = verificationCode;
    }
}
