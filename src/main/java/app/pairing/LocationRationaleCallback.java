package app.pairing;

import melsatro.co.uk.infinivocgm.QRActivity;

// Explains why the location permission is needed: the same callback as PermissionRationaleForwarder.
public class LocationRationaleCallback extends PermissionRationaleForwarder {
    public LocationRationaleCallback(QRActivity activity) {
        super(activity);
    }
}
