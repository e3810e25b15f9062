/*
 * Holds a count together with a percentage and a double value; both are stored as given, not
 * derived from the count.
 */
package melsatro.co.uk.infinivocgm.models.uiModels;

public class PercentVModel {
    private int countVal;
    private int percentVal;
    private double pointVal;

    /**
     * Only the count is set here; percentVal and pointVal stay 0 until their setters run.
     */
    public PercentVModel(int countVal) {
        this.countVal = countVal;
    }

    public int getCountVal() {
        return this.countVal;
    }

    public int getPercentVal() {
        return this.percentVal;
    }

    public double getPointVal() {
        return this.pointVal;
    }

    public void setCountVal(int countVal) {
        this.countVal = countVal;
    }

    public void setPercentVal(int percentVal) {
        this.percentVal = percentVal;
    }

    public void setPointVal(double pointVal) {
        this.pointVal = pointVal;
    }
}
