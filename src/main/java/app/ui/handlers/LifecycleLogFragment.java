/*
 * Base fragment that logs each lifecycle callback under its runtime class name. In onCreate it
 * fetches a MainViewModel through h_2 using the host activity. On every resume it asks that view
 * model to check for app upgrade info.
 */
package app.ui.handlers;

import melsatro.co.uk.infinivocgm._refactor.MainViewModel;

import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.Fragment;

import d.h.b.h_2;

public class LifecycleLogFragment extends Fragment {

    public MainViewModel viewModel;
    /**
     * getClass() resolves at runtime, so a subclass logs under its own simple name, not
     * LifecycleLogFragment.
     */
    public final String className = getClass().getSimpleName();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i(className, "onCreate fragment=" + className);

        viewModel = h_2.L(requireActivity())
                .a(MainViewModel.class);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i(className, "onDestroy fragment=" + className);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.i(className, "onDestroyView fragment=" + className);
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.i(className, "onPause fragment=" + className);
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i(className, "onResume fragment=" + className);

        // viewModel is only assigned in onCreate, so this guards any resume that runs before it is
        // set.
        if (viewModel != null) {
            viewModel.checkAppUpgradeInfo();
        }
    }


}
