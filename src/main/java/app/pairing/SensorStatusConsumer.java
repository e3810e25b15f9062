/*
 * Updates the calibrate badge in HomeScreenActivity's bottom navigation from each CGMService
 * sensor status. Ordinal 6 gets or creates the badge, ordinal 7 removes it, and any other status
 * leaves it unchanged.
 */
package app.pairing;

import melsatro.co.uk.infinivocgm.HomeScreenActivity;
import melsatro.co.uk.infinivocgm.bg_service.cgm.CGMService;

import com.infinovo.androidmixp3share.R;

public class SensorStatusConsumer implements g.a.r.e_2 {
    public final HomeScreenActivity activity;

    public SensorStatusConsumer(HomeScreenActivity homeScreenActivity) {
        this.activity = homeScreenActivity;
    }

    @Override
    public void accept(Object o) {
        // Statuses are matched by their position in the enum, so reordering the SensorStatus
        // constants changes which statuses act here.
        int ordinal = ((CGMService.SensorStatus) o).ordinal();
        if (ordinal == 6) {
            this.activity.bottomNavigationView.getOrCreateBadge(R.id.navbar_calibrate);
        } else if (ordinal == 7) {
            this.activity.bottomNavigationView.removeBadge(R.id.navbar_calibrate);
        }
    }
}
