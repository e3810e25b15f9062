package app.pairing;

import melsatro.co.uk.infinivocgm.QRActivity;

// Sends the user to the settings for a denied location permission: the same callback as PermissionSettingsForwarder.
public class LocationDeniedCallback extends PermissionSettingsForwarder {
    public LocationDeniedCallback(QRActivity activity) {
        super(activity);
    }
}
