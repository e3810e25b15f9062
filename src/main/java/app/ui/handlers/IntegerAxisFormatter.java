/*
 * Turns chart values into label text, blank for negatives, with the style chosen by the patient's
 * unit setting.
 */
package app.ui.handlers;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.Locale;

public class IntegerAxisFormatter extends e.g.a.a.f.g_2 {
    public final CgmFragment.ChartConfig config;

    public IntegerAxisFormatter(CgmFragment.ChartConfig config) {
        this.config = config;
    }

    @Override
    public String b(float value) {
        if (value < 0.0f) {
            return "";
        }
        if (this.config.fragment.patientSettings.unitsOfMeasure == 0) {
            return "" + value;
        }
        // Other units round half up to a whole number, so 120.5 becomes 121; Locale.US keeps the
        // digits parseable by Integer.valueOf.
        DecimalFormat df = (DecimalFormat) DecimalFormat.getInstance(Locale.US);
        df.applyPattern("#");
        df.setRoundingMode(RoundingMode.HALF_UP);
        return String.valueOf(Integer.valueOf(df.format(value)).intValue());
    }
}
