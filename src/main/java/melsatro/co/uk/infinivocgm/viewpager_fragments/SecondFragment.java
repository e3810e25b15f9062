/*
 * Inflates second_fragment_layout under the StartupStyle theme and binds its label, logo image and
 * start-session button into a RootHolder. Nothing in this class sets listeners or data on those
 * views.
 */
package melsatro.co.uk.infinivocgm.viewpager_fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import app.ui.binding.RootHolder;

import com.infinovo.androidmixp3share.R;

import d.b.f.c_2;

public class SecondFragment extends Fragment {

    public RootHolder binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The passed inflater is recloned into a context built from the activity and
        // R.style.StartupStyle, so the layout inflates under that style.
        inflater = inflater.cloneInContext(new c_2(getActivity(), R.style.StartupStyle));
        View rootView = inflater.inflate(R.layout.second_fragment_layout, null, false);

        // rootViewId moves ahead of each lookup, so if logo_image is missing the exception names
        // logo_image rather than label.
        int rootViewId = R.id.label;
        TextView label;
        if ((label = rootView.findViewById(R.id.label)) != null) {
            rootViewId = R.id.logo_image;
            ImageView logoImage;
            if ((logoImage = rootView.findViewById(R.id.logo_image)) != null) {
                rootViewId = R.id.start_session_button;
                Button startSessionButton;
                if ((startSessionButton = rootView.findViewById(R.id.start_session_button)) != null) {
                    // The root is cast to ConstraintLayout, so the layout's root must be one;
                    // binding is public so code outside this class can reach the views.
                    this.binding = new RootHolder((ConstraintLayout) rootView, label, logoImage, startSessionButton);
                    return rootView;
                }
            }
        }

        String resourceName = rootView.getResources().getResourceName(rootViewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }
}
