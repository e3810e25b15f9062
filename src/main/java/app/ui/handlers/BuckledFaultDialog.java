/*
 * Dialog for a sensor buckled-fault warning, built from five required views wrapped in an
 * ImageRowBinding. It cannot be closed by back or outside touch; only its two click handlers end
 * it. Before either handler dismisses or hands off to the listener, it saves the session position
 * of the reading the caller placed in currentReading or previousReading. That value goes to
 * AppPrefs under session_buckled_fault_notify_dialog_id_with_session. Callers set the readings and
 * the listener after construction and before a click.
 */
package app.ui.handlers;

import melsatro.co.uk.infinivocgm.models.auth.BgReading;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import app.export.excel.AppPrefs;
import app.ui.binding.ImageRowBinding;

import com.infinovo.androidmixp3share.R;

public class BuckledFaultDialog extends Dialog {
    public ImageRowBinding binding;
    /**
     * When null, both handlers just dismiss. When set, the handlers call it instead of dismiss(),
     * so the listener has to close the dialog itself.
     */
    public BuckledFaultListener listener;

    /**
     * Readings whose idWithinSession is saved on a click; when both are set, previousReading's
     * value is the one stored.
     */
    public BgReading currentReading;
    public BgReading previousReading;

    public BuckledFaultDialog(Context context) {
        super(context, R.style.InfinovoDialog);
        View inflate = getLayoutInflater().inflate(R.layout.infinovo_sensor_buckled_fault_dialog_layout, null, false);
        // i tracks the id currently being looked up, so the exception at the end can name the
        // first view that was not found.
        int i = R.id.alert_title_txt;
        TextView textView = (TextView) inflate.findViewById(R.id.alert_title_txt);
        if (textView != null) {
            i = R.id.iv_close;
            ImageView imageView = (ImageView) inflate.findViewById(R.id.iv_close);
            if (imageView != null) {
                i = R.id.iv_warning;
                ImageView imageView2 = (ImageView) inflate.findViewById(R.id.iv_warning);
                if (imageView2 != null) {
                    i = R.id.ll_1;
                    LinearLayout linearLayout = (LinearLayout) inflate.findViewById(R.id.ll_1);
                    if (linearLayout != null) {
                        i = R.id.notify_never_button;
                        AppCompatButton appCompatButton = (AppCompatButton) inflate.findViewById(R.id.notify_never_button);
                        if (appCompatButton != null) {
                            LinearLayout root = (LinearLayout) inflate;
                            this.binding = new ImageRowBinding(root, textView, imageView, imageView2, linearLayout, appCompatButton);
                            setContentView(root);
                            setCanceledOnTouchOutside(false);
                            // With both flags off, only the two click handlers below can close the
                            // dialog.
                            setCancelable(false);

                            this.binding.iconImage.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // The id is saved before the listener runs, so it is stored
                                    // even if the listener throws.
                                    saveSessionIdToPrefs();
                                    if (listener == null) {
                                        dismiss();
                                    } else {
                                        listener.onClickClose(view);
                                    }
                                }
                            });
                            this.binding.actionButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    saveSessionIdToPrefs();
                                    if (listener == null) {
                                        dismiss();
                                    } else {
                                        listener.onClickOk(view);
                                    }
                                }
                            });
                            return;
                        }
                    }
                }
            }
        }
        // Reached only when a findViewById returned null; getResourceName turns the id in i into a
        // readable name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    /**
     * Widens idWithinSession to long, and a set previousReading overwrites the value from
     * currentReading. For example, current 12 and previous 11 stores 11. With both readings null
     * nothing is written, and any earlier stored value stays.
     */
    public final void saveSessionIdToPrefs(){
        Long sessionID = null;
        if(currentReading != null){
            sessionID = (long) currentReading.idWithinSession;
        }
        if(previousReading != null){
            sessionID = (long) previousReading.idWithinSession;
        }
        if(sessionID != null){
            AppPrefs.putLong2(getContext(), "session_buckled_fault_notify_dialog_id_with_session", sessionID);
        }
    }


    /**
     * Callbacks for the two clickable views; each is called after the session id is saved and in
     * place of dismiss().
     */
    public interface BuckledFaultListener {
        void onClickClose(View view);

        void onClickOk(View view);
    }
}
