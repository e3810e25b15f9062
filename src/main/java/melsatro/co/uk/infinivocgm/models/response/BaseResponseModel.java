/*
 * Gson-mapped reply envelope holding a payload of type T under "data", next to the status fields
 * errorCode, message, cause and id. The @Expose marks matter only when the Gson instance excludes
 * fields without that annotation. isSuccess reduces the status to a yes/no answer, and toString
 * gives a short log form.
 */
package melsatro.co.uk.infinivocgm.models.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BaseResponseModel<T> {
    @Expose
    @SerializedName("cause")
    private String cause;
    @Expose
    @SerializedName("data")
    private T data;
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

    public T getData() {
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

    /**
     * True only when errorCode is 200, so 201 gives false. A missing code (null) also gives false.
     * The null test has to come first, because comparing a null Integer with 200 unboxes it and
     * throws.
     */
    public boolean isSuccess() {
        return this.errorCode != null && this.errorCode == 200;
    }

    public void setCause(String cause) {
        this.cause = cause;
    }

    public void setData(T data) {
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
        stringBuilder.append("BaseResponseModel{message='");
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
