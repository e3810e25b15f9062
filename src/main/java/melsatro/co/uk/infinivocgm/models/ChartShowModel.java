/*
 * Holds one chart point: a date string, a time string, an integer flag and a float value, each
 * replaceable through its setter.
 */
package melsatro.co.uk.infinivocgm.models;

public class ChartShowModel {
    private int caliOrReadFlg;
    private String curDate;
    private String curTime;
    private float value;

    /**
     * The argument order is date, time, flag, value; the two strings share a type, so swapping
     * them still compiles.
     */
    public ChartShowModel(String curDate, String curTime, int caliOrReadFlg, float value) {
        this.curDate = curDate;
        this.curTime = curTime;
        this.caliOrReadFlg = caliOrReadFlg;
        this.value = value;
    }

    /**
     * Leaves both strings null and the flag and value at 0 until the setters run.
     */
    public ChartShowModel() {
    }

    public int getCaliOrReadFlg() {
        return this.caliOrReadFlg;
    }

    public String getCurDate() {
        return this.curDate;
    }

    public String getCurTime() {
        return this.curTime;
    }

    public float getValue() {
        return this.value;
    }

    public void setCaliOrReadFlg(int caliOrReadFlg) {
        this.caliOrReadFlg = caliOrReadFlg;
    }

    public void setCurDate(String curDate) {
        this.curDate = curDate;
    }

    public void setCurTime(String curTime) {
        this.curTime = curTime;
    }

    public void setValue(float value) {
        this.value = value;
    }
}
