/*
 * Holds report data split into 24 intervals: five 24-by-2 tables of doubles, one list of readings
 * per interval, a five-element count array and the source SqlBgReading list. The constructor
 * allocates every container. The getters hand back the stored arrays and list themselves, so
 * callers fill them in place.
 */
package melsatro.co.uk.infinivocgm.models;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.List;

public class ReportUiModel {
    private static final int NUMBER_OF_INTERVALS = 24;
    private List<SqlBgReading> bgReadings;
    /**
     * countedReadings is public as well as having accessors, so code can write it without going
     * through setCountedReadings.
     */
    public int[] countedReadings;
    private double[][] high10CountedReadings;
    private double[][] highCountedReadings;
    private double[][] low10CountedReadings;
    private double[][] lowCountedReadings;
    private double[][] averageCountedReadings;
    private List<Double>[] slottedReadings;

    public static int getNumberOfIntervals() {
        return 24;
    }

    public double[][] getAverageCountedReadings() {
        return this.averageCountedReadings;
    }

    public List<SqlBgReading> getBgReadings() {
        return this.bgReadings;
    }

    public int[] getCountedReadings() {
        return this.countedReadings;
    }

    public double[][] getHigh10CountedReadings() {
        return this.high10CountedReadings;
    }

    public double[][] getHighCountedReadings() {
        return this.highCountedReadings;
    }

    public double[][] getLow10CountedReadings() {
        return this.low10CountedReadings;
    }

    public double[][] getLowCountedReadings() {
        return this.lowCountedReadings;
    }

    public List<Double>[] getSlottedReadings() {
        return this.slottedReadings;
    }

    public void setAverageCountedReadings(double[][] averageCountedReadings) {
        this.averageCountedReadings = averageCountedReadings;
    }

    public void setBgReadings(List<SqlBgReading> bgReadings) {
        this.bgReadings = bgReadings;
    }

    public void setCountedReadings(int[] countedReadings) {
        this.countedReadings = countedReadings;
    }

    public void setHigh10CountedReadings(double[][] high10CountedReadings) {
        this.high10CountedReadings = high10CountedReadings;
    }

    public void setHighCountedReadings(double[][] highCountedReadings) {
        this.highCountedReadings = highCountedReadings;
    }

    public void setLow10CountedReadings(double[][] low10CountedReadings) {
        this.low10CountedReadings = low10CountedReadings;
    }

    public void setLowCountedReadings(double[][] lowCountedReadings) {
        this.lowCountedReadings = lowCountedReadings;
    }

    /**
     * The setters swap in whole arrays without checking their size, so a shorter array breaks any
     * code that indexes 0 to 23.
     */
    public void setSlottedReadings(List<Double>[] slottedReadings) {
        this.slottedReadings = slottedReadings;
    }

    /**
     * The sizes here are literal 24s that match NUMBER_OF_INTERVALS and getNumberOfIntervals; keep
     * all three in step if the interval count changes.
     */
    public ReportUiModel() {
        Class<Double> cls = double.class;
        // Array.newInstance(double.class, 24, 2) builds a double[24][2] with every cell at 0.0.
        this.high10CountedReadings = (double[][]) Array.newInstance(cls, 24, 2);
        this.low10CountedReadings = (double[][]) Array.newInstance(cls, 24, 2);
        this.highCountedReadings = (double[][]) Array.newInstance(cls, 24, 2);
        this.lowCountedReadings = (double[][]) Array.newInstance(cls, 24, 2);
        this.averageCountedReadings = (double[][]) Array.newInstance(cls, 24, 2);
        // Creates 24 empty slots, not 24 lists: each entry is null until a caller stores an
        // ArrayList there.
        this.slottedReadings = new ArrayList[24];
        this.bgReadings = new ArrayList();
        // Five counters, all starting at 0.
        this.countedReadings = new int[5];
    }
}
