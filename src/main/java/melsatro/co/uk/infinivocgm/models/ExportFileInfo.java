/*
 * Records an exported file's title, creation time and path, each replaceable through its setter.
 */
package melsatro.co.uk.infinivocgm.models;

public class ExportFileInfo {
    private long created;
    private String filePath;
    private String title;

    /**
     * Takes title, then created, then filePath; title and filePath are both Strings, so passing
     * them in the wrong order still compiles.
     */
    public ExportFileInfo(String title, long created, String filePath) {
        this.title = title;
        this.created = created;
        this.filePath = filePath;
    }

    public long getCreated() {
        return this.created;
    }

    public String getFilePath() {
        return this.filePath;
    }

    public String getTitle() {
        return this.title;
    }

    public void setCreated(long created) {
        this.created = created;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
