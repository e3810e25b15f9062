/*
 * Gson-mapped reply envelope with the same keys as BaseResponseModel, but with an untyped Object
 * payload and no isSuccess check, so success has to be read from errorCode directly.
 */
package melsatro.co.uk.infinivocgm.models.uiModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RegistrationResponseModel {
    @Expose
    @SerializedName("cause")
    private String cause;
    /**
     * Untyped, so Gson fills it with a generic String, Double, Boolean, List or map, and any cast
     * must check the runtime type first.
     */
    @Expose
    @SerializedName("data")
    private Object data;
    /**
     * Boxed, so a missing errorCode is null; use equals, or check for null before unboxing, since
     * unboxing null throws.
     */
    @Expose
    @SerializedName("errorCode")
    private Integer errorCode;
    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("message")
    private String message;

    public String getCause() {
        return this.cause;
    }

    public Object getData() {
        return this.data;
    }

    public Integer getErrorCode() {
        return this.errorCode;
    }

    public String getId() {
        return this.id;
    }

    public String getMessage() {
        return this.message;
    }

    public void setCause(String cause) {
        this.cause = cause;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public void setErrorCode(Integer errorCode) {
        this.errorCode = errorCode;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Only message, errorCode and cause are printed; data and id are left out, and null fields
     * print as the text null.
     */
    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("RegistrationResponseModel{message='");
        stringBuilder.append(message);
        stringBuilder.append('\'');
        stringBuilder.append(", errorCode=");
        stringBuilder.append(errorCode);
        stringBuilder.append(", cause='");
        stringBuilder.append(cause);
        stringBuilder.append('\'');
        stringBuilder.append('}');
        return stringBuilder.toString();
    }
}
