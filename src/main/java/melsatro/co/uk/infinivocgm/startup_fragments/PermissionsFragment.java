/*
 * Shows an onboarding screen about the location permission. onCreateView inflates the layout,
 * requires its icon and three text views, and wraps them with the ConstraintLayout root in a
 * HeaderHolder. onViewCreated then makes the binding's titleText visible, but only on API level Q
 * (29) and above.
 */
package melsatro.co.uk.infinivocgm.startup_fragments;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import app.ui.binding.HeaderHolder;

import com.infinovo.androidmixp3share.R;

/**
 * an onboarding screen about the location permission
 */
public class PermissionsFragment extends Fragment {

    public HeaderHolder binding;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Uses the fragment's own inflater rather than the one passed in, with no parent, so the
        // layout root must be a ConstraintLayout for the cast below.
        View rootView = getLayoutInflater().inflate(R.layout.permissions_fragment_layout, null, false);
        // i names the view being looked up, so a failed lookup reports that ID; for example,
        // onboarding_location_t2 when that text view is missing.
        int i = R.id.onboarding_location_icon;
        ImageView locationIconImageView = (ImageView) rootView.findViewById(R.id.onboarding_location_icon);
        if (locationIconImageView != null) {
            i = R.id.onboarding_location_t1;
            TextView locationT1Label = rootView.findViewById(R.id.onboarding_location_t1);
            if (locationT1Label != null) {
                i = R.id.onboarding_location_t2;
                TextView locationT2Label = rootView.findViewById(R.id.onboarding_location_t2);
                if (locationT2Label != null) {
                    i = R.id.onboarding_location_t3;
                    TextView locationT3Label = rootView.findViewById(R.id.onboarding_location_t3);
                    if (locationT3Label != null) {

                        this.binding = new HeaderHolder(
                                (ConstraintLayout) rootView,
                                locationIconImageView,
                                locationT1Label,
                                locationT2Label,
                                locationT3Label
                        );
                        return rootView;
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }


    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Below Q the visibility set in the layout stays unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            this.binding.titleText.setVisibility(View.VISIBLE);
        }
    }

}
