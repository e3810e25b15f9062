/*
 * A fragment that shows a static about-us screen and opens the user agreement and privacy policy
 * details when its content is tapped. onCreateView looks up the layout's required views and wraps
 * them in a ProfileCardBinding, which onViewCreated uses to attach the click handler. The
 * MainViewModel obtained in onCreate carries a setNeedIgnoreFlash flag, set to true just before
 * navigating away and reset to false when this fragment resumes or is destroyed.
 */
package melsatro.co.uk.infinivocgm.viewpager_fragments;

import melsatro.co.uk.infinivocgm._refactor.MainViewModel;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import app.ui.binding.ProfileCardBinding;

import com.infinovo.androidmixp3share.R;

import d.h.b.h_2;
import d.q.i0.a;

public class AboutUsFragment extends Fragment {
    public ProfileCardBinding binding;
    public MainViewModel viewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent and not attached, so the returned root is the layout's own top
        // view.
        View view = inflater.inflate(R.layout.fragment_about_us, null, false);
        // missingId always holds the id of the lookup in progress, so the exception names the
        // first view that is absent.
        int missingId = R.id.about_us_arrow_right;
        ImageView arrowRight = (ImageView) view.findViewById(R.id.about_us_arrow_right);
        if (arrowRight != null) {
            missingId = R.id.about_us_logo;
            AppCompatImageView logo = (AppCompatImageView) view.findViewById(R.id.about_us_logo);
            if (logo != null) {
                missingId = R.id.about_us_logo_container;
                CardView logoContainer = (CardView) view.findViewById(R.id.about_us_logo_container);
                if (logoContainer != null) {
                    missingId = R.id.about_us_policy_layout;
                    RelativeLayout policyLayout = (RelativeLayout) view.findViewById(R.id.about_us_policy_layout);
                    if (policyLayout != null) {
                        // The layout's root must be a ScrollView, or this cast throws.
                        ScrollView root = (ScrollView) view;
                        binding = new ProfileCardBinding(root, arrowRight, logo, logoContainer, policyLayout);
                        return root;
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Obtained from the activity, not the fragment.
        viewModel = h_2.L(requireActivity()).a(MainViewModel.class);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        viewModel.setNeedIgnoreFlash(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resetting on resume clears the flag set before navigating, once the user returns here.
        viewModel.setNeedIgnoreFlash(false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is raised before navigation so it is already set when the next screen
                // appears.
                viewModel.setNeedIgnoreFlash(true);
                a.j(v).navigate(R.id.action_nav_to_user_agreement_privacy_policy_details, null, null);
            }
        });
    }
}
