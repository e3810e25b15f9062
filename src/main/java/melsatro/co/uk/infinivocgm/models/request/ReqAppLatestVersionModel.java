/*
 * Mutable bean holding two strings, from and packageName, set through setters after the
 * no-argument constructor; both stay null until set.
 */
package melsatro.co.uk.infinivocgm.models.request;

public class ReqAppLatestVersionModel {
    private String from;
    private String packageName;

    public String getFrom() {
        return from;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }
}
