/*
 * Pairs a lot code id with a coefficient; the coefficient is a boxed Double, so it stays null
 * until set, and unboxing it then throws.
 */
package melsatro.co.uk.infinivocgm.models.response;

public class ResLotCodeCoefficientModel {
    private Double coefficient;
    private String lotCodeId;

    public Double getCoefficient() {
        return this.coefficient;
    }

    public String getLotCodeId() {
        return this.lotCodeId;
    }

    public void setCoefficient(Double coefficient) {
        this.coefficient = coefficient;
    }

    public void setLotCodeId(String lotCodeId) {
        this.lotCodeId = lotCodeId;
    }
}
