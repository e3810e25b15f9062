/*
 * Plain holder for a current and a target app version, each as an int code and a name, plus a flag
 * for showing the upgrade dialog. Nothing here derives the flag from the versions; only its setter
 * changes it.
 */
package melsatro.co.uk.infinivocgm.models.uiModels;

public class AppUpgradeInfoModel {
    private int curVersionCode;
    private String curVersionName;
    /**
     * Defaults to false; its setter is named setNeedShowAppUpgradeDialog, without the is prefix.
     */
    private boolean isNeedShowAppUpgradeDialog;
    /**
     * Both version codes are 0 until set.
     */
    private int targetVersionCode;
    private String targetVersionName;

    public int getCurVersionCode() {
        return this.curVersionCode;
    }

    public String getCurVersionName() {
        return this.curVersionName;
    }

    public int getTargetVersionCode() {
        return this.targetVersionCode;
    }

    public String getTargetVersionName() {
        return this.targetVersionName;
    }

    public boolean isNeedShowAppUpgradeDialog() {
        return this.isNeedShowAppUpgradeDialog;
    }

    public void setCurVersionCode(int curVersionCode) {
        this.curVersionCode = curVersionCode;
    }

    public void setCurVersionName(String curVersionName) {
        this.curVersionName = curVersionName;
    }

    public void setNeedShowAppUpgradeDialog(boolean isNeedShowAppUpgradeDialog) {
        this.isNeedShowAppUpgradeDialog = isNeedShowAppUpgradeDialog;
    }

    public void setTargetVersionCode(int targetVersionCode) {
        this.targetVersionCode = targetVersionCode;
    }

    public void setTargetVersionName(String targetVersionName) {
        this.targetVersionName = targetVersionName;
    }
}
