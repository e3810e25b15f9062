/*
 * Holds a scrolling form of seven EditText fields and a submit button, and exposes each of those
 * seven fields again under a calculator-specific alias. Each alias refers to the same view as its
 * numbered field, so a screen can use either name. All fields are final and set once in the
 * constructor.
 */
package app.ui.binding;

import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;

public final class MultiEditFormBinding {
    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final EditText firstEditText;

    @NonNull
    public final EditText secondEditText;

    @NonNull
    public final EditText thirdEditText;

    @NonNull
    public final EditText fourthEditText;

    @NonNull
    public final AppCompatButton submitButton;

    /**
     * fifthEditText through seventhEditText come after the submit button in the argument list, not
     * before it.
     */
    @NonNull
    public final EditText fifthEditText;

    @NonNull
    public final EditText sixthEditText;

    @NonNull
    public final EditText seventhEditText;
    // the insulin calculator's names for the same views
    public final EditText calculationResultsValue;
    public final EditText carbohydratesTakenValue;
    public final EditText currentReadingValue;
    public final EditText desiredBloodValue;
    public final EditText insulinCarbohydrateRatioValue;
    public final EditText insulinSensitivityFactorValue;
    public final EditText insulinaAttivaValue;

    /**
     * Each EditText is preceded by two TextView arguments, so the edit texts sit at positions 4,
     * 7, 10, 13, 17, 20 and 23, with the button at 14; for example, the fifth edit text is
     * argument 17.
     */
    public MultiEditFormBinding(@NonNull ScrollView scrollView,
                                 @NonNull TextView spareTextView,
                                 @NonNull TextView spareTextView1,
                                 @NonNull EditText firstEditText,
                                 @NonNull TextView spareTextView2,
                                 @NonNull TextView spareTextView3,
                                 @NonNull EditText secondEditText,
                                 @NonNull TextView spareTextView4,
                                 @NonNull TextView spareTextView5,
                                 @NonNull EditText thirdEditText,
                                 @NonNull TextView spareTextView6,
                                 @NonNull TextView spareTextView7,
                                 @NonNull EditText fourthEditText,
                                 @NonNull AppCompatButton submitButton,
                                 @NonNull TextView spareTextView8,
                                 @NonNull TextView spareTextView9,
                                 @NonNull EditText fifthEditText,
                                 @NonNull TextView spareTextView10,
                                 @NonNull TextView spareTextView11,
                                 @NonNull EditText sixthEditText,
                                 @NonNull TextView spareTextView12,
                                 @NonNull TextView spareTextView13,
                                 @NonNull EditText seventhEditText) {
        this.scrollView = scrollView;
        this.firstEditText = firstEditText;
        this.secondEditText = secondEditText;
        this.thirdEditText = thirdEditText;
        this.fourthEditText = fourthEditText;
        this.submitButton = submitButton;
        // The seven aliases map in order onto firstEditText through seventhEditText, so
        // calculationResultsValue is the first EditText and carbohydratesTakenValue the second.
        this.calculationResultsValue = firstEditText;
        this.carbohydratesTakenValue = secondEditText;
        this.currentReadingValue = thirdEditText;
        this.desiredBloodValue = fourthEditText;
        // These read the constructor parameters, not the fields, so they get the right views even
        // though fifthEditText and the later fields are assigned further down.
        this.insulinCarbohydrateRatioValue = fifthEditText;
        this.insulinSensitivityFactorValue = sixthEditText;
        this.insulinaAttivaValue = seventhEditText;
        this.fifthEditText = fifthEditText;
        this.sixthEditText = sixthEditText;
        this.seventhEditText = seventhEditText;
    }

}
