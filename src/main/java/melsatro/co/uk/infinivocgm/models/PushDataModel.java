/*
 * Collects the fields of one push message as strings. Title, body, pushCode and fromName can be
 * written and read back. Type, userId, units, time and value have setters only, so nothing in this
 * class returns them.
 */
package melsatro.co.uk.infinivocgm.models;

/**
 * The fields of one push message (notification title and body, and its data entries).
 */
public class PushDataModel {
    private String title;
    private String body;
    private String type;
    private String userId;
    private String units;
    private String time;
    private String value;
    private String pushCode;
    private String fromName;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUnits(String units) {
        this.units = units;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getPushCode() {
        return pushCode;
    }

    public void setPushCode(String pushCode) {
        this.pushCode = pushCode;
    }

    public String getFromName() {
        return fromName;
    }

    public void setFromName(String fromName) {
        this.fromName = fromName;
    }
}
