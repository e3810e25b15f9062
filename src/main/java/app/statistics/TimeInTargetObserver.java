/*
 * Turns the observed readings into a five-bar time-in-range chart. Each reading is counted in the
 * first time bucket that contains it, and in one of five glucose ranges found by comparing rounded
 * values against rounded thresholds. The range counts become percentages of the total, placed as
 * bars at x 1 to 5 with one colour per range, and the result goes to fragment.showData. The
 * subtitle reports how many buckets had any reading.
 */
package app.statistics;

import melsatro.co.uk.infinivocgm.models.auth.BgReading;
import melsatro.co.uk.infinivocgm.statistics.TimeInTargetFragment;

import app.export.excel.GlucoseUnits;

import com.infinovo.androidmixp3share.R;

import d.q.s;

import java.util.ArrayList;
import java.util.List;

import outline.OutlineSupport;

public final class TimeInTargetObserver implements s {
    public final TimeInTargetFragment fragment;
    public final int bucketCount;
    public final long[] bucketBounds;

    public TimeInTargetObserver(TimeInTargetFragment fragment, int bucketCount, long[] bucketBounds) {
        this.fragment = fragment;
        this.bucketCount = bucketCount;
        this.bucketBounds = bucketBounds;
    }

    @Override
    public final void onChanged(Object o) {
        TimeInTargetFragment fragment = this.fragment;
        int bucketCount = this.bucketCount;
        long[] bucketBounds = this.bucketBounds;
        List<BgReading> data = (List<BgReading>) o;

        // Index 0 is urgent low, 1 low, 2 in range, 3 high, and 4 everything else. The array is
        // replaced on every change.
        fragment.bucketCounts = new int[5];

        int[] counts = new int[bucketCount];
        for (BgReading reading : data) {
            for (int k = 0; k < bucketCount; k++) {
                // Both ends are inclusive, and bucketBounds needs bucketCount + 1 entries. A
                // reading on a shared bound counts in the lower bucket only.
                if (reading.time >= bucketBounds[k]
                        && reading.time <= bucketBounds[k + 1]) {
                    counts[k]++;
                    break;
                }
            }
            // The ranges are half-open on rounded values: below urgentLow, [urgentLow, low), [low,
            // high), [high, highAlarm), then the rest. With thresholds 54, 70, 180 and 250, a
            // reading of 180 lands in index 3 and 250 in index 4. If the thresholds are out of
            // order, readings that match no range also fall to index 4.
            if (GlucoseUnits.round(reading.value) < GlucoseUnits.round(fragment.settings.urgentLowThreshold)) {
                fragment.bucketCounts[0]++;
            } else if (GlucoseUnits.round(reading.value) >= GlucoseUnits.round(fragment.settings.urgentLowThreshold) && GlucoseUnits.round(reading.value) < GlucoseUnits.round(fragment.settings.lowThreshold)) {
                fragment.bucketCounts[1]++;
            } else if (GlucoseUnits.round(reading.value) < GlucoseUnits.round(fragment.settings.highThreshold) && GlucoseUnits.round(reading.value) >= GlucoseUnits.round(fragment.settings.lowThreshold)) {
                fragment.bucketCounts[2]++;
            } else if (GlucoseUnits.round(reading.value) < GlucoseUnits.round(fragment.settings.highThresholdAlarm) && GlucoseUnits.round(reading.value) >= GlucoseUnits.round(fragment.settings.highThreshold)) {
                fragment.bucketCounts[3]++;
            } else {
                fragment.bucketCounts[4]++;
            }
        }

        String newSubtitle;
        int[] counts2 = fragment.bucketCounts;

        ArrayList<e.g.a.a.e.c_2> entries = new ArrayList<>();
        int total = counts2[0] + counts2[1] + counts2[2] + counts2[3] + counts2[4];
        float urgentLow = 0f;
        float low = 0f;
        float inrange = 0f;
        float high = 0f;
        float urgentHigh = 0f;

        // With no readings, every percentage stays 0 and percentOf is never called.
        if (total != 0) {
            urgentLow = (float) OutlineSupport.percentOf(counts2[0], (double) total, 100d);
            low = (float) OutlineSupport.percentOf(counts2[1], (double) total, 100d);
            inrange = (float) OutlineSupport.percentOf(counts2[2], (double) total, 100d);
            high = (float) OutlineSupport.percentOf(counts2[3], (double) total, 100d);
            urgentHigh = (float) OutlineSupport.percentOf(counts2[4], (double) total, 100d);

        }

        // The x positions 1 to 5 follow bucketCounts order, and the colour array below uses the
        // same order, so bar and colour stay paired.
        entries.add(new e.g.a.a.e.c_2(1f, urgentLow));
        entries.add(new e.g.a.a.e.c_2(2f, low));
        entries.add(new e.g.a.a.e.c_2(3f, inrange));
        entries.add(new e.g.a.a.e.c_2(4f, high));
        entries.add(new e.g.a.a.e.c_2(5f, urgentHigh));

        e.g.a.a.e.b_2 dataSet = new e.g.a.a.e.b_2(entries, "");
        dataSet.k = true;
        dataSet.p(new AbsPercentFormatter(fragment));
        dataSet.e_4 = false;

        int[] arrayofColors = new int[5];
        arrayofColors[0] = fragment.getResources().getColor(R.color.dark_red_color);
        arrayofColors[1] = fragment.getResources().getColor(R.color.light_red_color);
        arrayofColors[2] = fragment.getResources().getColor(R.color.dark_green_color);
        arrayofColors[3] = fragment.getResources().getColor(R.color.light_yellow_color);
        arrayofColors[4] = fragment.getResources().getColor(R.color.dark_yellow_color);

        int colorTemplateConstant = e.g.a.a.m.a.a;

        ArrayList<Integer> colorList = new ArrayList<>();

        for (int i : arrayofColors) {
            colorList.add(i);
        }

        dataSet.a_4 = colorList;

        fragment.showData(new e.g.a.a.e.a(dataSet));
        int availableBucketCount = 0;

        for (int count : counts) {
            if (count > 0) {
                availableBucketCount++;
            }
        }

        // Any bucket with no readings makes the subtitle show the available and total counts
        // through data_available_for; otherwise the subtitle is cleared.
        if (availableBucketCount < bucketCount) {
            newSubtitle = String.format(fragment.getString(R.string.data_available_for), availableBucketCount, bucketCount);
            fragment.setSubtitle(newSubtitle);
        } else {
            newSubtitle = "";
            fragment.setSubtitle(newSubtitle);
        }

    }
}
