/*
 * Holds a RelativeLayout entry panel with a title, a YoungPwdEditText input, an icon and two side
 * texts as final fields. Six more fields re-expose those same views under other names, so one view
 * can be reached through two or three names. Every field is set once in the constructor.
 */
package app.ui.binding;

import melsatro.co.uk.infinivocgm.view.YoungPwdEditText;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class PasswordEntryBinding {
    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final YoungPwdEditText pinInput;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView leftText;

    @NonNull
    public final TextView rightText;
    public final TextView alertChangeButton;
    public final YoungPwdEditText codeView;
    public final YoungPwdEditText pwdView;
    public final ImageView ivClose;
    public final TextView needHelp;
    public final TextView tvSkip;

    /**
     * leftText and rightText are the sixth and seventh arguments; the LinearLayout between icon
     * and text is not kept.
     */
    public PasswordEntryBinding(@NonNull RelativeLayout rootLayout,
                                 @NonNull TextView titleText,
                                 @NonNull YoungPwdEditText pinInput,
                                 @NonNull ImageView iconImage,
                                 @NonNull LinearLayout spareLayout,
                                 @NonNull TextView leftText,
                                 @NonNull TextView rightText) {
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.pinInput = pinInput;
        this.iconImage = iconImage;
        this.leftText = leftText;
        this.rightText = rightText;
        // the names the sensor code dialog reads
        this.alertChangeButton = titleText;
        // codeView and pwdView are both the one pinInput view, so text set through either name is
        // the same text.
        this.codeView = pinInput;
        this.pwdView = pinInput;
        // ivClose is iconImage, needHelp is leftText and tvSkip is rightText, each the same object
        // under a second name.
        this.ivClose = iconImage;
        this.needHelp = leftText;
        this.tvSkip = rightText;
    }

}
