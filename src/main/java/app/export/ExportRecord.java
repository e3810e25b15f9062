package app.export;

import melsatro.co.uk.infinivocgm.models.CgmSessionModel;
import melsatro.co.uk.infinivocgm.models.auth.BgReading;

/**
 * 导出记录，关联 BG 和 Session 两个字段
 */
public class ExportRecord {
    /**
     * May be null; the row then shows -- as its end time.
     */
    public BgReading reading;
    public CgmSessionModel session;
}
