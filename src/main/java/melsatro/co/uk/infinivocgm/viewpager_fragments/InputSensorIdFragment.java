/*
 * Shows the sensor-ID layout under the startup theme, wrapping its RelativeLayout root in
 * SingleLayoutBinding, and starts a QR scan through a custom capture activity. The scan is
 * launched at most once per fresh creation: onCreate arms it only when there is no saved state,
 * and onResume clears the flag before scanning.
 */
package melsatro.co.uk.infinivocgm.viewpager_fragments;

import melsatro.co.uk.infinivocgm.QR2Activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.fragment.app.Fragment;

import app.ui.binding.SingleLayoutBinding;

import com.google.zxing.integration.android.IntentIntegrator;

import com.infinovo.androidmixp3share.R;

import java.util.Objects;

public class InputSensorIdFragment extends Fragment {
    
    public SingleLayoutBinding views;

    /**
     * True only after a creation without saved state, and cleared by the first onResume.
     */
    private boolean scanPending;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.cloneInContext(new ContextThemeWrapper(getActivity(), R.style.StartupStyle)).
                inflate(R.layout.fragment_input_sensor_id, null, false);
        // Throws with the message "rootView" if inflation yields null.
        Objects.requireNonNull(rootView, "rootView");
        // The layout's root must be a RelativeLayout or this cast throws.
        RelativeLayout layout = (RelativeLayout) rootView;
        views = new SingleLayoutBinding(layout);
        return layout;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated fragment, for example after rotation, has saved state and so does not
        // rescan.
        scanPending = savedInstanceState == null;


    }


    @Override
    public void onResume() {
        super.onResume();
        if (!scanPending) {
            return;
        }
        // Cleared before launching so that resuming after the scanner returns does not start
        // another scan.
        scanPending = false;
        // scan results are delivered back to this fragment
        IntentIntegrator qrIntentIntegrator = IntentIntegrator.forSupportFragment(InputSensorIdFragment.this);
        qrIntentIntegrator.addExtra("SCAN_ORIENTATION_LOCKED", true);
        qrIntentIntegrator.setCaptureActivity(QR2Activity.class);
        // Results arrive with request code 1002, which the result handling must match.
        qrIntentIntegrator.setRequestCode(1002);
        qrIntentIntegrator.addExtra("BEEP_ENABLED", false);
        qrIntentIntegrator.initiateScan();
    }
}
