package app.alarm.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.infinovo.androidmixp3share.R;

/**
 * Second guide page. It shares test_native_fragment with the other guide pages and differs only in
 * its image and text.
 */
public class GuideTwoFragment extends Fragment {
  public View rootView;
  public ImageView guidImage;
  public TextView guidLabel;


  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // getView() returns the view from onCreateView here. The layout must contain guid_image and
    // guid_label, or the setters below throw.
    this.rootView = this.getView();
    this.guidImage = (ImageView)this.rootView.findViewById(R.id.guid_image);
    this.guidLabel = (TextView)this.rootView.findViewById(R.id.guid_label);
    this.guidImage.setImageDrawable(this.getResources().getDrawable(R.drawable.
            image2));
    this.guidLabel.setText(this.getResources().getString(R.string.operate_guid_two));
  }

  /**
   * Called to define the view for the fragment's user interface.
   *
   * @param inflater The default LayoutInflater for this fragment.
   * @param container
   * @param savedInstanceState If non-null, this fragment is being re-constructed from a previous
   *                           instance saved with {@link #onSaveInstanceState}.
   */
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // attachToRoot is false because the fragment manager adds the returned view to container
    // itself.
    return inflater.inflate(R.layout.test_native_fragment, container, false);
  }
}
