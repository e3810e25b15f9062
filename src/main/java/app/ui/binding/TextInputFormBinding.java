/*
 * Holds a ConstraintLayout form with a submit button, a TextInputEditText field and an icon image
 * as final fields set once by the constructor.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;

public final class TextInputFormBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final AppCompatButton submitButton;

    /**
     * inputField is typed as TextInputEditText, so callers get that class's methods without a
     * cast.
     */
    @NonNull
    public final TextInputEditText inputField;

    @NonNull
    public final ImageView iconImage;

    /**
     * Three arguments are ConstraintLayout, at positions 1, 4 and 8, and only the first becomes
     * rootLayout, so their order matters.
     */
    public TextInputFormBinding(@NonNull ConstraintLayout rootLayout,
                                 @NonNull AppCompatButton submitButton,
                                 @NonNull TextInputEditText inputField,
                                 @NonNull ConstraintLayout spareLayout,
                                 @NonNull TextView spareTextView,
                                 @NonNull TextView spareTextView1,
                                 @NonNull ImageView iconImage,
                                 @NonNull ConstraintLayout spareConstraintLayout) {
        this.rootLayout = rootLayout;
        this.submitButton = submitButton;
        this.inputField = inputField;
        this.iconImage = iconImage;
    }

}
