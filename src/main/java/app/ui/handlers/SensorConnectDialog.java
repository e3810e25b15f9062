/*
 * Inflates the sensor-connected layout and checks that the success image and ll_1 exist. It then
 * wraps them in a LoadingHolder, sets the view as content and loads the ic_connect_success GIF
 * into the image.
 */
package app.ui.handlers;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.ui.binding.LoadingHolder;

import com.infinovo.androidmixp3share.R;

import java.io.IOException;

import pl.droidsonroids.gif.GifImageView;

public class SensorConnectDialog extends Dialog {

    public LoadingHolder binding;

    public SensorConnectDialog(Context context) {
        super(context, R.style.InfinovoDialog2);

        View view = getLayoutInflater().inflate(R.layout.sensor_connect_success_dialog_layout, null, false);

        // i tracks the id being checked, so the exception below names the first view that was not
        // found.
        int i = R.id.iv_success;
        GifImageView ivSuccess = view.findViewById(R.id.iv_success);
        if (ivSuccess != null) {
            i = R.id.ll_1;
            LinearLayout ll1 = view.findViewById(R.id.ll_1);
            if (ll1 != null) {
                // The layout's root must be a RelativeLayout, or this cast throws.
                binding = new LoadingHolder((RelativeLayout) view, ivSuccess, ll1);

                setContentView(view);

                try {
                    // A failure reading the GIF resource is printed, and the dialog shows without
                    // the image.
                    o.a.a.c_2 gifDrawable = new o.a.a.c_2(context.getResources(), R.mipmap.ic_connect_success);
                    binding.loadingGif.setImageDrawable(gifDrawable);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return;
            }
        }
        String missingId = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
