/*
 * Bundles chart data of type n_2, the latest BgReading, a percentage and, optionally, a reading
 * list into one holder with public fields.
 */
package melsatro.co.uk.infinivocgm.models.uiModels;

import melsatro.co.uk.infinivocgm.models.auth.BgReading;

import e.g.a.a.e.n_2;

import java.util.List;

public class HomeChartUiModel {
    public n_2 combinedData;
    public int inRangePercentage;
    public BgReading latestReading;
    public List<BgReading> bgReadingList;

    /**
     * This form leaves bgReadingList null, so readers must handle its absence; the other
     * constructor stores the given list by reference, not as a copy.
     */
    public HomeChartUiModel(n_2 combinedData, BgReading latestReading, int inRangePercentage) {
        this.combinedData = combinedData;
        this.latestReading = latestReading;
        this.inRangePercentage = inRangePercentage;
    }

    public HomeChartUiModel(n_2 combinedData, BgReading latestReading, int inRangePercentage, List<BgReading> bgReadingList) {
        this.combinedData = combinedData;
        this.latestReading = latestReading;
        this.inRangePercentage = inRangePercentage;
        this.bgReadingList = bgReadingList;
    }
}
