/*
 * Shows the terms of use and the privacy policy as read-only text. Each document is joined from
 * five string resources and rendered as HTML, while the top bar and accept button are hidden, so
 * the screen offers no accept action.
 */
package melsatro.co.uk.infinivocgm.viewpager_fragments;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.ui.binding.AcceptUserTermBinding;

import com.infinovo.androidmixp3share.R;

public class UserAgreementAndPrivacyPolicyFragment extends Fragment {
	public AcceptUserTermBinding binding;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// With attachToRoot false, the fragment manager attaches the returned root.
		binding = AcceptUserTermBinding.inflate(inflater, container, false);
		View root = binding.root;
		return root;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// The parts are joined in order, one to five, before a single fromHtml call, so markup may
		// span part boundaries.
		String term = getString(R.string.terms_and_conditions_part_1) + getString(R.string.terms_and_conditions_part_2) + getString(R.string.terms_and_conditions_part_3)+getString(R.string.terms_and_conditions_part_4) + getString(R.string.terms_and_conditions_part_5);
		binding.termOfUse.setText(Html.fromHtml(term));
		String privacyPolicy = getString(R.string.privacy_policy_part_1) + getString(R.string.privacy_policy_part_2) + getString(R.string.privacy_policy_part_3) + getString(R.string.privacy_policy_part_4) + getString(R.string.privacy_policy_part_5);
		binding.privacyContainer.setText(Html.fromHtml(privacyPolicy));

		binding.topBackImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Back goes through the activity's onBackPressed, so the activity and back stack
				// decide where to return.
				requireActivity().onBackPressed();
			}
		});

		// GONE removes the top bar and accept button from the layout entirely.
		binding.topViewLayout.setVisibility(View.GONE);
		binding.acceptButton.setVisibility(View.GONE);
	}
}
