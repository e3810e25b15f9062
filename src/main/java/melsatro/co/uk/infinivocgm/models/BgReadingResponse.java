/*
 * Pairs a BgReading with an integer response flag; the constructor takes the flag first and the
 * reading second, and either can be replaced later through its setter.
 */
package melsatro.co.uk.infinivocgm.models;

import melsatro.co.uk.infinivocgm.models.auth.BgReading;

public class BgReadingResponse {
    private BgReading bgReading;
    private int responsFlag;

    public BgReadingResponse(int responsFlag, BgReading bgReading) {
        this.responsFlag = responsFlag;
        this.bgReading = bgReading;
    }

    public BgReading getBgReading() {
        return this.bgReading;
    }

    public int getResponsFlag() {
        return this.responsFlag;
    }

    public void setBgReading(BgReading bgReading) {
        this.bgReading = bgReading;
    }

    public void setResponsFlag(int responsFlag) {
        this.responsFlag = responsFlag;
    }
}
