package melsatro.co.uk.infinivocgm.models.auth;

/**
 * Body of api/updatePushId: the push token of this device.
 */
public class DeviceTokenModel {
    private String pushId;

    public void setPushId(String pushId) {
        this.pushId = pushId;
    }
}
