/*
 * Builds a dialog from an alert layout in which all thirteen views must exist, then picks one of
 * two arrangements from the type argument and wires four clickable views. Three of them close or
 * rearrange the dialog. Only the second button calls the ConfirmListener passed to the
 * constructor, and then dismisses. A null listener simply makes confirming close the dialog.
 */
package app.ui.handlers;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.infinovo.androidmixp3share.R;

import app.ui.binding.ButtonGridBinding;

public class SessionStopDialog extends Dialog {


    public ButtonGridBinding binding;


    /**
     * This is called once per click of the confirming button, before the dialog is dismissed.
     */
    public interface ConfirmListener {
        public void onConfirm();
    }

    /**
     * The listener is not stored in a field; the anonymous click handler below captures it, which
     * Java allows because the parameter is never reassigned.
     */
    public SessionStopDialog(Context context, int type, SessionStopDialog.ConfirmListener listener) {
        super(context, R.style.InfinovoDialog);
        View inflate = getLayoutInflater().inflate(R.layout.infinovo_alert_dialog_layout_new, null, false);
        AppCompatButton changeButton = inflate.findViewById(R.id.alert_change_button);
        AppCompatButton changeButton2 = inflate.findViewById(R.id.alert_change_button2);
        TextView messageText = inflate.findViewById(R.id.alert_message_txt);
        AppCompatButton sureButton = inflate.findViewById(R.id.alert_sure_button);
        TextView titleText = inflate.findViewById(R.id.alert_title_txt);
        ImageView closeImage = inflate.findViewById(R.id.iv_close);
        ImageView stopImage = inflate.findViewById(R.id.iv_stop);
        LinearLayout ll1 = inflate.findViewById(R.id.ll_1);
        RelativeLayout rl1 = inflate.findViewById(R.id.rl_1);
        RelativeLayout rl2 = inflate.findViewById(R.id.rl_2);
        RelativeLayout rl3 = inflate.findViewById(R.id.rl_3);
        // This view's id is taken from a library's R class rather than the app's own, but the
        // lookup still searches this inflated layout.
        ScrollView scrollView = inflate.findViewById(com.yalantis.ucrop.R.id.scrollView);
        TextView hintStopText = inflate.findViewById(R.id.tv_hint_stop);

        // The first view missing from the layout is reported by its resource name
        int missingId = 0;
        // Checks follow the binding's argument order, so construction aborts before any content is
        // set.
        if (changeButton == null)
            missingId = R.id.alert_change_button;
        else if (changeButton2 == null)
            missingId = R.id.alert_change_button2;
        else if (messageText == null)
            missingId = R.id.alert_message_txt;
        else if (sureButton == null)
            missingId = R.id.alert_sure_button;
        else if (titleText == null)
            missingId = R.id.alert_title_txt;
        else if (closeImage == null)
            missingId = R.id.iv_close;
        else if (stopImage == null)
            missingId = R.id.iv_stop;
        else if (ll1 == null)
            missingId = R.id.ll_1;
        else if (rl1 == null)
            missingId = R.id.rl_1;
        else if (rl2 == null)
            missingId = R.id.rl_2;
        else if (rl3 == null)
            missingId = R.id.rl_3;
        else if (scrollView == null)
            missingId = com.yalantis.ucrop.R.id.scrollView;
        else if (hintStopText == null)
            missingId = R.id.tv_hint_stop;
        if (missingId != 0)
            throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));

        // The cast requires the layout root to be a LinearLayout, otherwise a ClassCastException
        // is thrown.
        this.binding = new ButtonGridBinding((LinearLayout) inflate, changeButton, changeButton2, messageText,
                sureButton, titleText, closeImage, stopImage, ll1, rl1, rl2, rl3, scrollView, hintStopText);
        setContentView(inflate);

        // type 4 shows the "session stopped" variant, anything else the "session ended" one
        if (type == 4){
            // Type 4 also hides the top and bottom panels and swaps the second image to the stop
            // icon. Other types only hide the footer and show the middle panel, leaving the top
            // and bottom panels and the image as inflated.
            binding.footerLayout.setVisibility(View.GONE);
            binding.middlePanel.setVisibility(View.VISIBLE);
            binding.topPanel.setVisibility(View.GONE);
            binding.bottomPanel.setVisibility(View.GONE);
            binding.secondImage.setImageResource(R.mipmap.ic_stop_operate);
            binding.titleText.setText(R.string.string_session_stop);
        }else {
            binding.footerLayout.setVisibility(View.GONE);
            binding.middlePanel.setVisibility(View.VISIBLE);
            binding.titleText.setText(R.string.string_session_end);
        }
        binding.thirdButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The close image and the third button both dismiss without calling the listener.
        binding.firstImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        binding.firstButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This button does not dismiss. It re-applies the footer-hidden, middle-visible
                // state that both variants already set, so the dialog stays open.
                binding.footerLayout.setVisibility(View.GONE);
                binding.middlePanel.setVisibility(View.VISIBLE);
            }
        });
        binding.secondButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before dismiss, while the dialog is still visible.
                if (listener != null)
                    listener.onConfirm();
                dismiss();
            }
        });
    }
}
