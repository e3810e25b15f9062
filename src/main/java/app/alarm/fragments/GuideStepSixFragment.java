/*
 * Shows the sixth step of the guide with the same layout as the other guide steps. onCreateView
 * inflates it, and onActivityCreated then looks up the image and label and fills them with the
 * sixth picture and its instruction text.
 */
package app.alarm.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.infinovo.androidmixp3share.R;

public class GuideStepSixFragment extends Fragment {

    public ImageView guideImage;
    public TextView guideLabel;
    public View rootView;


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // onActivityCreated runs after onCreateView, so getView already returns the inflated
        // layout and the lookups below can succeed.
        rootView = getView();
        guideImage =  (ImageView)rootView.findViewById(R.id.guid_image);
        guideLabel =  (TextView)rootView.findViewById(R.id.guid_label);
        guideImage.setImageDrawable(getResources().getDrawable(R.drawable.image6));
        guideLabel.setText(getResources().getString(R.string.operate_guid_six));



    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is returned detached, with false, and the fragment machinery attaches it to the
        // container.
        return inflater.inflate(R.layout.test_native_fragment,container,false);
    }

}
