/*
 * Shows a single refresh button that navigates home and records that in preferences. The
 * refresh_or_home_statue flag is reset to false in onActivityCreated and in each onResume, and is
 * set to true only by the click. The click sets it after the navigate call and before
 * SingleActivity.timerBackToFlash. onActivityCreated also launches AlarmActivity when
 * alarm_medio_played is true and AlarmActivity is not the current activity.
 */
package melsatro.co.uk.infinivocgm.viewpager_fragments;

import melsatro.co.uk.infinivocgm.AlarmActivity;
import melsatro.co.uk.infinivocgm._refactor.SingleActivity;
import melsatro.co.uk.infinivocgm.util.MyApplication;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import app.export.excel.PrefsHelper;
import app.ui.binding.ActionHolder;

import com.infinovo.androidmixp3share.R;

public class RefreshDataFragment extends Fragment {

    public ActionHolder binding;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView, so binding is already set; this background replaces whatever
        // the layout gave toolbar_refresh_button.
        this.binding.actionButton.setBackgroundResource(R.drawable.refresh_data_button_background);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        PrefsHelper.putBoolean2(getContext(), "refresh_or_home_statue", false);

        this.binding.actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The host activity must be a SingleActivity, because this handler casts
                // getActivity() to call timerBackToFlash; any other host throws ClassCastException
                // on click.
                NavHostFragment.findNavController(RefreshDataFragment.this).navigate(R.id.refresh_data_to_home, null, null);
                PrefsHelper.putBoolean2(getContext(), "refresh_or_home_statue", true);
                ((SingleActivity) getActivity()).timerBackToFlash();
            }
        });

        if (PrefsHelper.getBoolean2(getContext(), "alarm_medio_played", false) == true) {
            Activity currentActivity = MyApplication.instance.currentActivity;
            // MyApplication's currentActivity is checked so an alarm screen already in front is
            // not launched again; a null current activity also leads to a launch.
            if (currentActivity == null || !(currentActivity instanceof AlarmActivity)) {
                Intent intent = new Intent(getContext(), AlarmActivity.class);
                // NEW_TASK is combined with flags asking the system to reuse an existing
                // AlarmActivity rather than stack another copy.
                startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                );
            }
        }

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Here the inflater is always recloned with R.style.StartupStyle, whatever the parent
        // fragment is.
        inflater = inflater.cloneInContext(new ContextThemeWrapper(getActivity(), R.style.StartupStyle));

        View rootView = inflater.inflate(R.layout.fragment_refresh_data, null, false);

        int rootViewId = R.id.toolbar_refresh_button;
        AppCompatButton toolbarRefreshButton;
        // Only toolbar_refresh_button is required, and if it is missing the exception names it
        // through rootViewId. The root is cast to ConstraintLayout, so the layout root must be
        // one.
        if ((toolbarRefreshButton = rootView.findViewById(R.id.toolbar_refresh_button)) != null) {
            this.binding = new ActionHolder((ConstraintLayout) rootView, toolbarRefreshButton);
            return rootView;
        }

        String resourceName = rootView.getResources().getResourceName(rootViewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Because this reset runs on every resume, a true value set by the click lasts only until
        // this fragment is shown again.
        PrefsHelper.putBoolean2(getContext(), "refresh_or_home_statue", false);
    }
}
