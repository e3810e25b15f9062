/*
 * Holds a sensor lot's factor code, kept as text, and a coefficient, and derives a scaled integer
 * code from them. getSensorFactoryCodeWithCoefficientValue parses the text through
 * getSensorFactoryCodeOriginalValue and then scales it.
 */
package melsatro.co.uk.infinivocgm.models.uiModels;

import android.text.TextUtils;
import android.util.Log;

public class SensorLotCodeCoefficientModel {

    private final static String TAG = SensorLotCodeCoefficientModel.class.getSimpleName();
    private String lotCodeId;
    /**
     * Null, zero or negative values leave the code unscaled, and null or zero are also displayed
     * as 1.
     */
    private Double coefficient;
    private String sensorFactorCodeOriginal;
    private String sensorLot;

    public Double getCoefficient() {
        return coefficient;
    }

    public String getLotCodeId() {
        return lotCodeId;
    }

    /**
     * A set value prints as Double text, so 1.0 gives "1.0", while the null or zero default gives
     * "1".
     */
    public String getSensorCodeCoefficientString(){
        String coefficientString = coefficient == null || coefficient == 0.0?String.valueOf(1):String.valueOf(coefficient);
        return coefficientString;
    }

    public String getSensorFactorCodeOriginal() {
        return sensorFactorCodeOriginal;
    }

    public int getSensorFactoryCodeOriginalValue(){
        Log.i(TAG, String.format("getSensorFactoryCodeOriginal original=%s", sensorFactorCodeOriginal));
        int value = 0;
        // Null, empty, signed or non-digit text yields 0, and a digit string beyond int range
        // makes parseInt throw NumberFormatException.
        if(!TextUtils.isEmpty(sensorFactorCodeOriginal) && TextUtils.isDigitsOnly(sensorFactorCodeOriginal)){
            value = Integer.parseInt(sensorFactorCodeOriginal);
        }

        return value;
    }

    public int getSensorFactoryCodeWithCoefficientValue(){
        int originalValue = getSensorFactoryCodeOriginalValue();
        int value = originalValue;

        if(coefficient != null && coefficient > 0) {
            // Math.round returns a long that is narrowed to int; for example, 200 with coefficient
            // 0.9 becomes 180.
            value = (int) Math.round(value * coefficient);
        }
        Log.i(TAG, String.format("getSensorFactoryCodeWithCoefficient original=%s, coefficient=%s, target=%s",
                originalValue,
                coefficient,
                value));
        return value;
    }

    public String getSensorLot() {
        return sensorLot;
    }

    public void setCoefficient(Double coefficient) {
        this.coefficient = coefficient;
    }

    public void setLotCodeId(String lotCodeId) {
        this.lotCodeId = lotCodeId;
    }

    public void setSensorFactorCodeOriginal(String sensorFactorCodeOriginal) {
        this.sensorFactorCodeOriginal = sensorFactorCodeOriginal;
    }

    public void setSensorLot(String sensorLot) {
        this.sensorLot = sensorLot;
    }
}
