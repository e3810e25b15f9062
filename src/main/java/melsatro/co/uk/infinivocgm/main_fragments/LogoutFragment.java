/*
 * Shows the signed-in patient's name and a logout button. Logging out deletes the stored token,
 * patient details, email and password from preferences, finishes the hosting activity and starts
 * MainActivity again, so the new activity reads preferences without those four entries.
 */
package melsatro.co.uk.infinivocgm.main_fragments;

import melsatro.co.uk.infinivocgm.MainActivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.export.excel.PrefsHelper;

import com.infinovo.androidmixp3share.R;

public class LogoutFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        return inflater.inflate(R.layout.logout_fragment_layout, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Displayed as first and last name separated by a single space.
        String patientName = PrefsHelper.getPatientDetails(getContext()).firstName;
        String patientLastName = PrefsHelper.getPatientDetails(getContext()).lastName;
        TextView patNameText = view.findViewById(R.id.patient_name);
        patNameText.setText(patientName + " " + patientLastName);
        Button logOutbtn = view.findViewById(R.id.logout_button);
        logOutbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // All four entries are removed before the restart, so nothing of this session is
                // left for the new activity to read.
                PrefsHelper.remove2(getContext(), "http_token_key");
                PrefsHelper.remove2(getContext(), "patient_details_key");
                PrefsHelper.remove2(getContext(), "user_email_key");
                PrefsHelper.remove2(getContext(), "user_password_key");

                getActivity().finish();
                startActivity(new Intent(getContext(), MainActivity.class));
            }
        });

    }


}
