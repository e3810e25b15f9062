/*
 * Holds a time string, a note, an array of frequency strings and a checked flag, which defaults to
 * false.
 */
package melsatro.co.uk.infinivocgm.models.uiModels;

public class RemindsModel {
    /**
     * Stored and returned by reference, so any edit to the array through another holder shows up
     * here as well.
     */
    private String[] frqArray;
    private String noteStr;
    private String timeStr;
    private boolean check;

    public String[] getFrqArray() {
        return frqArray;
    }

    public String getNoteStr() {
        return noteStr;
    }

    public String getTimeStr() {
        return timeStr;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public void setFrqArray(String[] frqArray) {
        this.frqArray = frqArray;
    }

    public void setNoteStr(String noteStr) {
        this.noteStr = noteStr;
    }

    public void setTimeStr(String timeStr) {
        this.timeStr = timeStr;
    }
}
