/*
 * Click handler that saves the patient's details. It navigates up from the fragment, writes the
 * request to the local preferences, then passes it to the view model's repository through
 * saveProfile.
 */
package app.ui.handlers;

import melsatro.co.uk.infinivocgm.main_fragments.MyDetailsFragment;
import melsatro.co.uk.infinivocgm.models.auth.LoginRequestResponse;

import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import app.export.excel.AppPrefs;

import g.a.o.a.AndroidSchedulers;
import g.a.v.Schedulers;

import java.util.Objects;

public final class LogoutClickListener implements View.OnClickListener {
    public final MyDetailsFragment fragment;
    public final LoginRequestResponse request;

    public LogoutClickListener(MyDetailsFragment method, LoginRequestResponse current) {
        this.fragment = method;
        this.request = current;
    }

    @Override public final void onClick(View view) {
        MyDetailsFragment fragment = this.fragment;
        LoginRequestResponse request = this.request;
        Objects.requireNonNull(fragment);
        // Navigation is requested before the details are stored; a null fragment throws at the
        // check above before anything else runs.
        NavHostFragment.findNavController(fragment).navigateUp();
        CgmServiceViewModel viewModel = fragment.viewModel;
        // Stores the details locally, then passes them to the repository.
        AppPrefs.setPatientDetails(viewModel.getApplication(), request);
        viewModel.repository.saveProfile(request).v(Schedulers.c).o(AndroidSchedulers.a()).s();
    }
}
