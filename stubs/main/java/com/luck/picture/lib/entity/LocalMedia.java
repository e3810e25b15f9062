// Replacement for com.luck.picture.lib.entity.LocalMedia (PictureSelector, not served): one picked image
package com.luck.picture.lib.entity;

public class LocalMedia {
    private String path;
    private String cutPath;
    private String sandboxPath;

    public String getPath() { return path; }
    public void setPath(String path) { this.path = path; }
    public String getCutPath() { return cutPath; }
    public void setCutPath(String cutPath) { this.cutPath = cutPath; }
    public String getSandboxPath() { return sandboxPath; }
    public void setSandboxPath(String sandboxPath) { this.sandboxPath = sandboxPath; }

    /** the cropped file if any, else the sandbox copy, else the original path */
    public String getAvailablePath() {
        if (cutPath != null) return cutPath;
        if (sandboxPath != null) return sandboxPath;
        return path;
    }
}
