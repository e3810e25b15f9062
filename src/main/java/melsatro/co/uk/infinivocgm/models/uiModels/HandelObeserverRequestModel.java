/*
 * Carries an int handleFlag and a string vid together; handleFlag is 0 and vid is null until their
 * setters run.
 */
package melsatro.co.uk.infinivocgm.models.uiModels;

public class HandelObeserverRequestModel {
    private int handleFlag;
    private String vid;

    public int getHandleFlag() {
        return this.handleFlag;
    }

    public String getVid() {
        return this.vid;
    }

    public void setHandleFlag(int handleFlag) {
        this.handleFlag = handleFlag;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }
}
