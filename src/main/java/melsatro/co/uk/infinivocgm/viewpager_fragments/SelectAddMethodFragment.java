/*
 * Inflates a themed layout whose root is wrapped in a RootOnlyBinding, and on every resume
 * configures a new integrator object and calls its a(). The integrator is given the activity, this
 * fragment, QRActivity as its class and code 1001. It also gets two option entries that lock scan
 * orientation and turn the beep off.
 */
package melsatro.co.uk.infinivocgm.viewpager_fragments;

import melsatro.co.uk.infinivocgm.QRActivity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.ui.binding.RootOnlyBinding;

import com.infinovo.androidmixp3share.R;

import d.b.f.c_2;

import e.h.d.p.a.a;

import java.util.Objects;

public class SelectAddMethodFragment extends Fragment {

    public RootOnlyBinding binding;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        inflater = inflater.cloneInContext(new c_2(getActivity(), R.style.StartupStyle));
        View rootView = inflater.inflate(R.layout.fragment_select_add_method, null, false);
        // A null inflation result fails here with the message "rootView" instead of later inside
        // the binding.
        Objects.requireNonNull(rootView, "rootView");
        // The cast requires the layout root to be a RelativeLayout.
        this.binding = new RootOnlyBinding((RelativeLayout) rootView);

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();


        // Built afresh in onResume, so every return to this fragment repeats the same
        // configuration and call.
        a integrator = new a(getActivity());
        integrator.b = this;
        Boolean orientationLocked = Boolean.TRUE;
        integrator.c.put("SCAN_ORIENTATION_LOCKED", orientationLocked);
        integrator.d = QRActivity.class;
        integrator.e = 1001; // request code
        Boolean beepEnabled = Boolean.FALSE;
        integrator.c.put("BEEP_ENABLED", beepEnabled);
        integrator.a();
    }
}
