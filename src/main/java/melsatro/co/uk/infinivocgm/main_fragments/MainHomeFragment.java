/*
 * Hosts the home screen and listens to the CGM service's sensor status while resumed.
 * onActivityCreated reads the optional isFromWarmup argument, obtains the view model for the
 * activity and resets the need_judge_page preference to 0. onResume subscribes a ServiceSubscriber
 * to the status stream, and onPause clears that subscription. The static showPolarityFragment
 * clears a progress flag and puts a CgmFragment in the main_home_fragment container unless one is
 * already the newest child.
 */
package melsatro.co.uk.infinivocgm.main_fragments;

import melsatro.co.uk.infinivocgm.bg_service.cgm.CGMService;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.export.excel.PrefsHelper;
import app.ui.handlers.CgmFragment;
import app.ui.handlers.CgmServiceViewModel;
import app.ui.handlers.LifecycleLogFragment;
import app.ui.handlers.ServiceSubscriber;

import com.infinovo.androidmixp3share.R;

import d.h.b.h_2;
import d.o.b.BackStackRecord;
import androidx.fragment.app.FragmentManager;

import io.reactivex.disposables.CompositeDisposable;
import g.a.s.b.Functions;

public class MainHomeFragment extends LifecycleLogFragment {


    public static final String TAG = MainHomeFragment.class.getSimpleName();
    public CGMService.SensorStatus sensorStatus;
    public CgmServiceViewModel viewModel3;
    public CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Stays false when the fragment has no arguments.
     */
    public boolean fromWarmup = false;

    @Override
    public void onResume() {
        super.onResume();
        // Relies on viewModel3, which onActivityCreated sets before any resume.
        disposables.add(viewModel3.sensorStatusStream.subscribe(new ServiceSubscriber(this),
                Functions.e_4, Functions.c, Functions.d));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getArguments() != null) {
            fromWarmup = getArguments().getBoolean("isFromWarmup");
        }
        viewModel3 = h_2.L(getActivity()).a(CgmServiceViewModel.class);
        PrefsHelper.putInt2(getActivity(), "need_judge_page", 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.main_home_fragment_layout, container, false);
    }

    /**
     * The polarity_progress_ing flag is cleared first, even when the method returns early.
     */
    public static void showPolarityFragment(MainHomeFragment fragment) {
        PrefsHelper.putBoolean2(fragment.getContext(), "polarity_progress_ing", false);
        // Only the most recently added child is checked, which keeps a CgmFragment from being
        // added on top of another.
        if (fragment.getChildFragmentManager().getFragments().size() > 0 &&
                fragment.getChildFragmentManager().getFragments().get(fragment.getChildFragmentManager().getFragments().size() - 1) instanceof CgmFragment) {
            return;
        }
        FragmentManager childFragmentManager = fragment.getChildFragmentManager();
        BackStackRecord transaction = new BackStackRecord(childFragmentManager);
        transaction.h(R.id.main_home_fragment, new CgmFragment());
        transaction.d();
    }

    @Override
    public void onPause() {
        super.onPause();
        // clear disposes the subscriptions but leaves the container usable, so the next onResume
        // can add to it again.
        disposables.clear();
    }
}
