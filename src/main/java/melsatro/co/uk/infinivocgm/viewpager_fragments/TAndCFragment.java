/*
 * Presents the terms and conditions during startup, with one acceptance checkbox whose state is
 * kept in the terms_accepted boolean preference. onCreateView inflates the layout with
 * StartupStyle and builds an ItemCheckBinding by hand, failing fast with the name of the first
 * missing view. onViewCreated then restores the checkbox, writes each later change back, and
 * renders the two terms strings as HTML.
 */
package melsatro.co.uk.infinivocgm.viewpager_fragments;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.ui.binding.ItemCheckBinding;
import app.export.excel.AppPrefs;

import com.infinovo.androidmixp3share.R;

public class TAndCFragment extends Fragment {
	public ItemCheckBinding binding;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View view;

		FragmentActivity activity = getActivity();
		ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(activity, R.style.StartupStyle);

		LayoutInflater termInflater = inflater.cloneInContext(contextThemeWrapper);

		// Inflated with no parent; the root must be a LinearLayout, or the cast below throws
		// ClassCastException.
		view = termInflater.inflate(R.layout.terms_fragment_layout, null, false);


		// id tracks the current lookup, so the exception names the first view that is absent.
		int id = R.id.logo_image;
		ImageView logoImage = view.findViewById(R.id.logo_image);
		if (logoImage != null) {
			id = R.id.terms_checkbox;
			CheckBox termsCheckbox = view.findViewById(R.id.terms_checkbox);
			if (termsCheckbox != null) {
				id = R.id.terms_container;
				TextView termsContainer = view.findViewById(R.id.terms_container);
				if (termsContainer != null) {
					id = R.id.terms_container2;
					TextView termsContainer2 = view.findViewById(R.id.terms_container2);
					if (termsContainer2 != null) {
						LinearLayout root = (LinearLayout) view;
						this.binding = new ItemCheckBinding(root, logoImage, termsCheckbox, termsContainer, termsContainer2);
						return root;
					}
				}
			}
		}

		String missingId = view.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// The saved value, false when never set, is applied before the listener is attached, so
		// restoring it does not write the preference back.
		binding.checkBox.setChecked(AppPrefs.getBoolean2(getContext(),"terms_accepted",false));
		binding.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Every toggle, on or off, is saved at once.
				AppPrefs.putBoolean2(TAndCFragment.this.getContext(),"terms_accepted",isChecked);
			}
		});
		// Html.fromHtml turns the markup in the string resources into styled text.
		binding.text1.setText(Html.fromHtml(getString(R.string.terms_and_conditions)));
		binding.text2.setText(Html.fromHtml(getString(R.string.terms_and_conditions2)));
	}
}
