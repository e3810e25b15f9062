/*
 * Holds a build number and a version name; with no @SerializedName, Gson matches JSON keys to
 * these field names exactly as written.
 */
package melsatro.co.uk.infinivocgm.models.response;

public class ResAppLatestVersionModel {
    private int buildNumber;
    private String versionName;

    public int getBuildNumber() {
        return this.buildNumber;
    }

    public String getVersionName() {
        return this.versionName;
    }

    public void setBuildNumber(int buildNumber) {
        this.buildNumber = buildNumber;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }
}
