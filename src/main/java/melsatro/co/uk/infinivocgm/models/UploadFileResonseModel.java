/*
 * Holds the fileName and url that Gson reads from JSON keys of the same names.
 */
package melsatro.co.uk.infinivocgm.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UploadFileResonseModel {
    @Expose
    @SerializedName("fileName")
    public String fileName;
    @Expose
    @SerializedName("url")
    public String url;
}
