/*
 * Finishes first-time setup on tap. It reads the patient settings from preferences, saves them to
 * the database in a background task, marks ftu_completed true and navigates along
 * ftu_to_add_fragment.
 */
package app.sensor.setup;

import melsatro.co.uk.infinivocgm.models.auth.PatientSettings;
import melsatro.co.uk.infinivocgm.viewpager_fragments.FirstTimeUseFragments;

import android.os.AsyncTask;
import android.view.View;

import app.export.excel.AppPrefs;

import com.infinovo.androidmixp3share.R;

public class FinishFirstTimeClickListener implements View.OnClickListener {
    public final FirstTimeUseFragments fragments;
    public FinishFirstTimeClickListener(FirstTimeUseFragments fragments) {
        this.fragments = fragments;
    }

    @Override
    public void onClick(View v) {
        PatientSettings patientSettings = AppPrefs.getPatientSettings(this.fragments.getContext());
        // The save runs on AsyncTask's default executor and is not awaited, so the flag and the
        // navigation below happen whether or not it has finished.
        AsyncTask.execute(new SaveSettingsTask(fragments, patientSettings));
        AppPrefs.putBoolean2(this.fragments.getContext(), "ftu_completed", true);
        d.q.i0.a.j(this.fragments.binding.rootView).navigate(
                R.id.ftu_to_add_fragment, null, null);
    }
}
