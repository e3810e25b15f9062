/*
 * Handles sensor status values for the home fragment. It acts only when a status differs from the
 * last one stored on the fragment. It picks the child screen by the status ordinal, then stores
 * the new status. Ordinals 0, 1 and 2 call showPolarityFragment, with 2 first clearing the
 * polarity-progress flag. Ordinals 8 and 9 set the "more1Minutes" flag before calling it. Ordinal
 * 4 hands a SensorWarmupFragment for main_home_fragment to the child fragment manager through a.
 * Ordinal 5 does the same with CalibrationFragment. Every other ordinal goes to the default
 * branch, which weighs the remaining warm-up time and the fragment's fromWarmup flag.
 */
package app.ui.handlers;

import melsatro.co.uk.infinivocgm.bg_service.cgm.CGMService;
import melsatro.co.uk.infinivocgm.main_fragments.MainHomeFragment;
import melsatro.co.uk.infinivocgm.viewpager_fragments.CalibrationFragment;
import melsatro.co.uk.infinivocgm.viewpager_fragments.SensorWarmupFragment;

import android.util.Log;

import androidx.fragment.app.Fragment;

import app.export.excel.AppPrefs;
import app.export.excel.GlucoseUnits;

import com.infinovo.androidmixp3share.R;

import d.o.b.a;

import g.a.r.e_2;

import java.util.concurrent.TimeUnit;

public class SensorStatusHandler implements e_2 {


    public final MainHomeFragment fragment;

    public SensorStatusHandler(MainHomeFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void accept(Object sensorStatusRaw) {
        CGMService.SensorStatus sensorStatus = (CGMService.SensorStatus) sensorStatusRaw;
        String tag = MainHomeFragment.TAG;
        Log.i(MainHomeFragment.TAG, "subscribeToService accept="
                + sensorStatus + ", latest=" + fragment.sensorStatus);

        // Enum identity comparison, so repeated emissions of the same status do nothing.
        if (fragment.sensorStatus != sensorStatus) {
            // ok, status differs so we need to know
            androidx.fragment.app.FragmentManager childFragmentManager;
            a transaction;
            Fragment child;
            // cases are ordinals of CGMService.SensorStatus
            int ordinal = sensorStatus.ordinal();
            switch (ordinal) {
                case 0:
                case 1:
                    MainHomeFragment.showPolarityFragment(fragment);
                    break;
                case 2:
                    AppPrefs.putBoolean2(fragment.getContext(), "polarity_progress_ing", false);
                    MainHomeFragment.showPolarityFragment(fragment);
                    break;
                case 4:
                    childFragmentManager = fragment.getChildFragmentManager();
                    transaction = new a(childFragmentManager);
                    child = new SensorWarmupFragment();
                    transaction.h(R.id.main_home_fragment, child);
                    transaction.d();
                    break;
                case 5:
                    AppPrefs.putBoolean2(fragment.getContext(), "polarity_progress_ing", false);
                    childFragmentManager = fragment.getChildFragmentManager();
                    transaction = new a(childFragmentManager);
                    child = new CalibrationFragment();
                    transaction.h(R.id.main_home_fragment, child);
                    transaction.d();
                    break;
                case 8:
                case 9:
                    AppPrefs.putBoolean2(fragment.getActivity(), "more1Minutes", true);
                    MainHomeFragment.showPolarityFragment(fragment);
                    break;
                default:
                    // The default branch covers every ordinal not listed above. Ordinal 16, or the
                    // more1Minutes flag left set by ordinals 8 and 9, goes straight to
                    // showPolarityFragment. Nothing here clears that flag.
                    if (ordinal == 16 || AppPrefs.getBoolean2(fragment.getActivity(), "more1Minutes", false)) {
                        MainHomeFragment.showPolarityFragment(fragment);
                        break;
                    }
                    long enableTimestamp = GlucoseUnits.getWarmupEndSeconds(fragment.getContext());
                    long nowTimestamp = System.currentTimeMillis();
                    // Whole minutes until the warm-up end. For example, an end of 1,000,000,000 s
                    // gives 16,666,666 min, and now at 999,999,400,000 ms gives 16,666,656 min, so
                    // enableIn is 10. Both values are truncated, so the result can be off by one.
                    long enableIn = TimeUnit.SECONDS.toMinutes(enableTimestamp) - TimeUnit.MILLISECONDS.toMinutes(nowTimestamp);
                    if (enableIn <= 0) {
                        MainHomeFragment.showPolarityFragment(fragment);
                    } else if (!fragment.fromWarmup || sensorStatus == CGMService.SensorStatus.RUNNING) {
                        MainHomeFragment.showPolarityFragment(fragment);
                    } else {
                        // fromWarmup is cleared so that this warm-up path is taken at most once
                        // per setting of the flag.
                        fragment.fromWarmup = false;
                        // A new warm-up fragment is handed over only when there are no children or
                        // the last child is not already a SensorWarmupFragment.
                        if (fragment.getChildFragmentManager().getFragments().size() > 0) {
                            if (!(fragment.getChildFragmentManager().getFragments()
                                    .get(fragment.getChildFragmentManager().getFragments().size() - 1) instanceof SensorWarmupFragment)) {
                                childFragmentManager = fragment.getChildFragmentManager();
                                transaction = new a(childFragmentManager);
                                child = new SensorWarmupFragment();
                                transaction.h(R.id.main_home_fragment, child);
                                transaction.d();
                            }
                        } else {
                            childFragmentManager = fragment.getChildFragmentManager();
                            transaction = new a(childFragmentManager);
                            child = new SensorWarmupFragment();
                            transaction.h(R.id.main_home_fragment, child);
                            transaction.d();
                        }
                    }
                    break;
            }

            // Stored only inside the change check, after the screen choice, so later emissions are
            // compared against this value.
            this.fragment.sensorStatus = sensorStatus;
        }

    }


}
