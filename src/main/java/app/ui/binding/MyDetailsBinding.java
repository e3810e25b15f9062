/*
 * Holds the my-details screen's views as final fields, each set once by the constructor, with no
 * logic of its own; the screen code reads and writes them directly.
 */
package app.ui.binding;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

// Views of the my-details screen, in layout order.
public final class MyDetailsBinding {
    public final LinearLayout root;
    public final TextView bmiValue;
    /**
     * Diabetes type, emergency number, gender, height and weight each come as a pair: a
     * LinearLayout row and a TextView for its value. Text belongs on the ...Value field, not on
     * the row.
     */
    public final LinearLayout diabetesType;
    public final TextView diabetesTypeValue;
    public final LinearLayout editDetails;
    public final LinearLayout emergencyNumber;
    public final TextView emergencyNumberValue;
    public final LinearLayout gender;
    public final TextView genderValue;
    public final TextView healthyWeight;
    public final ImageView heart;
    public final LinearLayout height;
    public final TextView heightValue;
    public final TextView notLoggedIn;
    /**
     * This is the one Button among the fields; what savePatientData does is set by the screen
     * code.
     */
    public final Button savePatientData;
    public final LinearLayout settings;
    public final TextView title;
    public final LinearLayout weight;
    public final TextView weightValue;

    /**
     * After root, the parameters run in alphabetical order of the field names. Many neighbours
     * share a type (TextView or LinearLayout), so a swapped pair compiles and only shows up as
     * wrong content on screen.
     */
    public MyDetailsBinding(LinearLayout root, TextView bmiValue, LinearLayout diabetesType, TextView diabetesTypeValue, LinearLayout editDetails, LinearLayout emergencyNumber, TextView emergencyNumberValue, LinearLayout gender, TextView genderValue, TextView healthyWeight, ImageView heart, LinearLayout height, TextView heightValue, TextView notLoggedIn, Button savePatientData, LinearLayout settings, TextView title, LinearLayout weight, TextView weightValue) {
        this.root = root;
        this.bmiValue = bmiValue;
        this.diabetesType = diabetesType;
        this.diabetesTypeValue = diabetesTypeValue;
        this.editDetails = editDetails;
        this.emergencyNumber = emergencyNumber;
        this.emergencyNumberValue = emergencyNumberValue;
        this.gender = gender;
        this.genderValue = genderValue;
        this.healthyWeight = healthyWeight;
        this.heart = heart;
        this.height = height;
        this.heightValue = heightValue;
        this.notLoggedIn = notLoggedIn;
        this.savePatientData = savePatientData;
        this.settings = settings;
        this.title = title;
        this.weight = weight;
        this.weightValue = weightValue;
    }
}
