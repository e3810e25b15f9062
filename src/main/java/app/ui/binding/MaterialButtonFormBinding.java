/*
 * Holds a scrolling form with a ConstraintLayout body, two EditText inputs and a MaterialButton
 * action. The first input is also reachable under a second field name, and every field is set once
 * in the constructor.
 */
package app.ui.binding;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

public final class MaterialButtonFormBinding {
    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final EditText firstInput;

    /**
     * secondInput is the fifth argument; the first input is the third, with a TextView between
     * them.
     */
    @NonNull
    public final EditText secondInput;

    @NonNull
    public final MaterialButton actionButton;
    // the set-up screen's name for the first input
    public final EditText editText;

    public MaterialButtonFormBinding(@NonNull ScrollView scrollView,
                                      @NonNull ConstraintLayout contentLayout,
                                      @NonNull EditText firstInput,
                                      @NonNull TextView spareTextView,
                                      @NonNull EditText secondInput,
                                      @NonNull TextView spareTextView1,
                                      @NonNull ImageView spareImageView,
                                      @NonNull MaterialButton actionButton,
                                      @NonNull TextView spareTextView2,
                                      @NonNull TextView spareTextView3,
                                      @NonNull TextView spareTextView4) {
        this.scrollView = scrollView;
        this.contentLayout = contentLayout;
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.actionButton = actionButton;
        // editText is not a separate view but the same EditText as firstInput, so reading or
        // writing through either name touches one field on screen.
        this.editText = firstInput;
    }

}
