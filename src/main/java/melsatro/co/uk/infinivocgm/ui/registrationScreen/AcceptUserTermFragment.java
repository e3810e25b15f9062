/*
 * Shows the terms of use and the privacy policy as HTML text and asks for confirmation before
 * registration continues. onViewCreated fills both text views from string resources and wires up
 * the back arrow and the accept button. Accept opens an AcceptTermsDialog whose agree button
 * closes it and moves on to the account registration step.
 */
package melsatro.co.uk.infinivocgm.ui.registrationScreen;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.ui.binding.AcceptUserTermBinding;
import cgm.app.base.common.ui.AcceptTermsDialog;

import com.infinovo.androidmixp3share.R;

public class AcceptUserTermFragment extends Fragment {

    public AcceptUserTermBinding termsBinding;
    public AcceptTermsDialog dialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        termsBinding = AcceptUserTermBinding.inflate(inflater, container, false);
        View root = termsBinding.getRoot();
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        // The five parts are joined before parsing, so markup opened in one part can close in a
        // later one.
        String terms = getString(R.string.terms_and_conditions_part_1) + getString(R.string.terms_and_conditions_part_2) +
                getString(R.string.terms_and_conditions_part_3) + getString(R.string.terms_and_conditions_part_4) +
                getString(R.string.terms_and_conditions_part_5);
        termsBinding.termOfUse.setText(Html.fromHtml(terms));

        String privacy = getString(R.string.privacy_policy_part_1) + getString(R.string.privacy_policy_part_2) +
                getString(R.string.privacy_policy_part_3) + getString(R.string.privacy_policy_part_4) +
                getString(R.string.privacy_policy_part_5);
        termsBinding.privacyContainer.setText(Html.fromHtml(privacy));


        termsBinding.topBackImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Behaves like the system back key by delegating to the hosting activity.
                getActivity().onBackPressed();
            }
        });

        termsBinding.acceptButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new dialog is built on every tap and kept in the field so the agree listener
                // can dismiss that same instance.
                dialog = new AcceptTermsDialog(getContext());
                dialog.agreeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog is closed before this screen is navigated away from.
                        dialog.dismiss();
                        d.q.i0.a.j(getView()).navigate(R.id.action_regist_home_to_registAccountFragment, null, null);
                    }
                });

                dialog.show();
            }
        });
    }
}
