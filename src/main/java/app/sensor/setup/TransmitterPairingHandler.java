/*
 * Finishes pairing once a CgmStatus arrives. It saves the transmitter ID, MAC, copy ID and PIN
 * derived from the factory ID field's text, then navigates home if the CGM is already running, or
 * to the sensor ID step otherwise. Nothing is saved and no navigation happens unless the field has
 * at least 12 characters and the stored transmitter ID is non-empty and not just "GN-" or "JN-".
 */
package app.sensor.setup;

import melsatro.co.uk.infinivocgm.models.CgmStatus;
import melsatro.co.uk.infinivocgm.viewpager_fragments.AddSensorFragment;

import android.content.Context;

import androidx.navigation.fragment.NavHostFragment;

import com.infinovo.androidmixp3share.R;

import g.a.r.Consumer;

import app.export.excel.AppPrefs;
import helpers.AppUtils;

public class TransmitterPairingHandler implements Consumer {
    public final AddSensorFragment fragment;

    public TransmitterPairingHandler(AddSensorFragment addSensorFragment) {
        this.fragment = addSensorFragment;
    }

    @Override
    public void accept(Object o) {
        CgmStatus cgmStatus = (CgmStatus) o;
        // Set before the checks, so the fragment is marked as pairing even when nothing else
        // happens.
        this.fragment.isPairing = true;
        Context context = this.fragment.getContext();
        String transmitterId = "";
        String savedTransmitterId = AppPrefs.getString2(context, "transmitter_id_key", "");
        // Twelve characters are required because the PIN is read from positions 8 to 11. For
        // example "ABCDEFG-1234" gives ID "ABCDEFG" and PIN "1234", and position 7 is skipped.
        if (this.fragment.binding.factoryIdTextView.getText().toString().length() >= 12 && !savedTransmitterId.equals("")
                && !savedTransmitterId.equals("GN-") && !savedTransmitterId.equals("JN-")) {
            // Device types 1, 2 and 3 prefix the seven-character ID with "GN-", "JN-" or "KN-", so
            // type 2 with the example gives "JN-ABCDEFG". Any other type leaves transmitterId
            // empty, and that empty value is what gets saved.
            int deviceType = AppPrefs.getInt2(this.fragment.getContext(), "i3_device_yes", 0);
            if (deviceType == 1) {
                StringBuilder builder = AppUtils.builderOf("GN-");
                builder.append(this.fragment.binding.factoryIdTextView.getText().toString().substring(0, 7));
                transmitterId = builder.toString();
            } else if (deviceType == 2) {
                StringBuilder builder = AppUtils.builderOf("JN-");
                builder.append(this.fragment.binding.factoryIdTextView.getText().toString().substring(0, 7));
                transmitterId = builder.toString();
            } else if (deviceType == 3) {
                StringBuilder builder = AppUtils.builderOf("KN-");
                builder.append(this.fragment.binding.factoryIdTextView.getText().toString().substring(0, 7));
                transmitterId = builder.toString();
            }
            AppPrefs.putString2(this.fragment.getContext(), "transmitter_id_key", transmitterId);
            AppPrefs.putString2(this.fragment.getContext(), "transmitter_mac_key", cgmStatus.deviceMac);
            AppPrefs.putInt2(this.fragment.getContext(), "paired_statue", 1);
            AppPrefs.putString2(this.fragment.getContext(), "cgm_copy_id", this.fragment.binding.factoryIdTextView.getText().toString().substring(0, 7));
            AppPrefs.putString2(this.fragment.getContext(), "cgm_copy_pin", this.fragment.binding.factoryIdTextView.getText().toString().substring(8, 12));
            // need_judge_page stores which path was taken: 1 for a running CGM going home, 2 for
            // the sensor ID step.
            if (cgmStatus.isCgmRunning()) {
                AppPrefs.putInt2(this.fragment.getContext(), "need_judge_page", 1);
                NavHostFragment.findNavController(this.fragment).navigate(R.id.add_sensor_to_home, null, null);
            } else {
                AppPrefs.putInt2(this.fragment.getContext(), "need_judge_page", 2);
                NavHostFragment.findNavController(this.fragment).navigate(R.id.add_sensor_to_sensor_id, null, null);
            }
            // Any pairing-failure dialog still open is dismissed after navigation has been
            // requested.
            androidx.appcompat.app.AppCompatDialog pairFailedDialog = this.fragment.pairFailedDialog;
            if (pairFailedDialog != null) {
                pairFailedDialog.dismiss();
            }
        }
    }
}
