/*
 * Shows the app's settings inside the startup flow: the layout is inflated with StartupStyle, and
 * a SettingsFragment is placed as a child into its settings_fragment_wrapper container.
 */
package melsatro.co.uk.infinivocgm.viewpager_fragments;

import melsatro.co.uk.infinivocgm.main_fragments.SettingsFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.infinovo.androidmixp3share.R;

public class StartupSettingsFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		FragmentActivity activity = getActivity();
		ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(activity, R.style.StartupStyle);
		LayoutInflater settingsInflater = inflater.cloneInContext(contextThemeWrapper);
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		return settingsInflater.inflate(R.layout.startup_settings_fragment_layout, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// The child fragment manager ties SettingsFragment's lifecycle to this fragment. replace
		// swaps out any fragment already in the wrapper, so a recreated view does not stack a
		// second copy.
		FragmentManager fragmentManager = getChildFragmentManager();
		FragmentTransaction ft = fragmentManager.beginTransaction();
		ft.replace(R.id.settings_fragment_wrapper, new SettingsFragment());
		ft.commit();
	}
}
