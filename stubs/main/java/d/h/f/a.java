// Stand-in for androidx.core.location.LocationManagerCompat (R8 name d.h.f.a): a = isLocationEnabled.
package d.h.f;

import android.location.LocationManager;

import androidx.core.location.LocationManagerCompat;

public class a {
    public static boolean a(LocationManager locationManager) {
        return LocationManagerCompat.isLocationEnabled(locationManager);
    }
}
