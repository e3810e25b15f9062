/*
 * Holds a ConstraintLayout form's input field, hint text and error text as final fields, and
 * exposes the same input a second time under another name.
 */
package app.ui.binding;

import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class EditTextFormBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final EditText inputField;

    @NonNull
    public final TextView hintText;

    @NonNull
    public final TextView errorText;
    // the edit screens' name for the input
    public final EditText nameInput;

    /**
     * hintText and errorText are both TextView, so their order, second and third after the input,
     * is what tells them apart.
     */
    public EditTextFormBinding(@NonNull ConstraintLayout rootLayout,
                                @NonNull EditText inputField,
                                @NonNull TextView hintText,
                                @NonNull TextView errorText,
                                @NonNull ConstraintLayout spareLayout) {
        this.rootLayout = rootLayout;
        this.inputField = inputField;
        this.hintText = hintText;
        this.errorText = errorText;
        // nameInput points at the very EditText stored in inputField, so text, listeners or focus
        // set through either name apply to one view.
        this.nameInput = inputField;
    }

}
