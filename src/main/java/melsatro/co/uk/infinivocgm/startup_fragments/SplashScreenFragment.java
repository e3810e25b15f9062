package melsatro.co.uk.infinivocgm.startup_fragments;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.infinovo.androidmixp3share.R;

// Start screen shown while MainActivity decides where to go (set-up, sign-up or the start screen).
public class SplashScreenFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView title = new TextView(requireContext());
        title.setText(R.string.app_name);
        title.setGravity(Gravity.CENTER);
        return title;
    }
}
