/*
 * Button listener for CgmFragment's sensor alert dialog. It dismisses the dialog, clears the
 * fragment's sensorAlertShown flag and writes false to the PrefsHelper key for the band that level
 * falls in. Each band excludes its lower bound and includes its upper one, from above 48 through
 * 72 down to 0 or below, and a level above 72 writes nothing.
 */
package app.ui.handlers;

import android.content.Context;
import android.content.DialogInterface;

import app.export.excel.PrefsHelper;

public class SensorAlertClickListener implements DialogInterface.OnClickListener {
    public final CgmFragment owner;
    public final int level;

    public SensorAlertClickListener(CgmFragment owner, int level) {
        this.owner = owner;
        this.level = level;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();

        // Reset before the band check, so it is cleared even when no key is written.
        owner.sensorAlertShown = false;
        Context ctx;
        String key;

        // Bands are tested from highest to lowest. Level 30 gives sensor_24_48_alertbol, level 24
        // gives sensor_24_20_alertbol, and 0 or any negative level gives sensor_0_Low_alertbol.
        if (48 < level && level <= 72) {
            ctx = owner.getContext();
            key = "sensor_48_72_alertbol";
        } else if (24 < level && level <= 48) {
            ctx = owner.getContext();
            key = "sensor_24_48_alertbol";
        } else if (20 < level && level <= 24) {
            ctx = owner.getContext();
            key = "sensor_24_20_alertbol";
        } else if (16 < level && level <= 20) {
            ctx = owner.getContext();
            key = "sensor_20_16_alertbol";
        } else if (12 < level && level <= 16) {
            ctx = owner.getContext();
            key = "sensor_16_12_alertbol";
        } else if (8 < level && level <= 12) {
            ctx = owner.getContext();
            key = "sensor_12_8_alertbol";
        } else if (4 < level && level <= 8) {
            ctx = owner.getContext();
            key = "sensor_8_4_alertbol";
        } else if (0 < level && level <= 4) {
            ctx = owner.getContext();
            key = "sensor_4_0_alertbol";
        } else if (level <= 0) {
            ctx = owner.getContext();
            key = "sensor_0_Low_alertbol";
        } else {
            return;
        }
        PrefsHelper.putBoolean2(ctx, key, false);
    }
}
