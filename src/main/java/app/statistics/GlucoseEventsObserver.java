/*
 * Rebuilds a grouped bar chart of glucose events whenever the observed readings change. Readings
 * above the high threshold go to primaryReadings and those below the low threshold to
 * secondaryReadings. Both lists are sorted and passed to fragment.countReadingsByHour, after which
 * the eight-slot arrays reset here become two bar sets. The bars are then moved into evenly spaced
 * groups and shown through fragment.showData, and the subtitle reports how many time buckets held
 * readings.
 */
package app.statistics;

import melsatro.co.uk.infinivocgm.models.auth.BgReading;
import melsatro.co.uk.infinivocgm.statistics.GlucoseEventsFragment;

import com.infinovo.androidmixp3share.R;

import d.q.s;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class GlucoseEventsObserver implements s {
    public final GlucoseEventsFragment fragment;
    public final int bucketCount;
    public final long[] bucketBounds;

    public GlucoseEventsObserver(GlucoseEventsFragment fragment, int bucketCount, long[] bucketBounds) {
        this.fragment = fragment;
        this.bucketCount = bucketCount;
        this.bucketBounds = bucketBounds;
    }

    @Override
    public final void onChanged(Object o) {
        GlucoseEventsFragment fragment = this.fragment;
        int bucketCount = this.bucketCount;
        long[] bucketBounds = this.bucketBounds;
        List<BgReading> data = (List<BgReading>) o;

        // Fresh arrays and lists are created on every change. countReadingsByHour runs only after
        // the lists are filled, so this order must be kept.
        fragment.hourlyCountsPrimary = new int[8];
        fragment.hourlyCountsSecondary = new int[8];
        fragment.primaryReadings = new ArrayList<>();
        fragment.secondaryReadings = new ArrayList<>();

        int[] counts = new int[bucketCount];
        for (BgReading bgReading : data) {
            for (int k = 0; k < bucketCount; k++) {
                // Both ends are inclusive, and bucketBounds needs bucketCount + 1 entries. A
                // reading on a shared bound is counted only in the lower bucket.
                if (bgReading.time >= bucketBounds[k]
                        && bgReading.time <= bucketBounds[k + 1]) {
                    counts[k]++;
                    break;
                }
            }

            List<BgReading> readings = null;
            // The comparisons are strict, so a reading equal to either threshold, or between them,
            // goes into neither list.
            if (bgReading.value > fragment.settings.highThreshold) {
                readings = fragment.primaryReadings;
            } else if (bgReading.value < fragment.settings.lowThreshold) {
                readings = fragment.secondaryReadings;
            }

            if (readings != null) {
                readings.add(bgReading);
            }
        }

        Collections.sort(fragment.primaryReadings, new GlucoseEventsFragment.ReadingTimeComparator(fragment));
        Collections.sort(fragment.secondaryReadings, new GlucoseEventsFragment.ReadingTimeOrderComparator(fragment));

        fragment.countReadingsByHour(fragment.primaryReadings, 1);
        fragment.countReadingsByHour(fragment.secondaryReadings, 0);

        e.g.a.a.e.a barData = new e.g.a.a.e.a();


        ArrayList<e.g.a.a.e.c_2> yVYALS1 = new ArrayList<>();
        ArrayList<e.g.a.a.e.c_2> yVYALS2 = new ArrayList<>();



        for (int i = 0; i < fragment.hourlyCountsPrimary.length; i++) {

            // x = i + 0.5 puts each entry in the middle of its slot, but the grouping loop below
            // overwrites these positions.
            yVYALS1.add(new e.g.a.a.e.c_2(i + 0.5f, fragment.hourlyCountsPrimary[i]));
            yVYALS2.add(new e.g.a.a.e.c_2(i + 0.5f, fragment.hourlyCountsSecondary[i]));

        }

        e.g.a.a.e.b_2 set1A = new e.g.a.a.e.b_2(yVYALS1, fragment.getString(R.string.low_limit_line_name));

        set1A.k = false;
        set1A.e_4 = false;
        set1A.G0(fragment.getResources().getColor(R.color.light_red_color));
        barData.a(set1A);


        e.g.a.a.e.b_2 set1B = new e.g.a.a.e.b_2(yVYALS2, fragment.getString(R.string.high_limit_line_name));

        set1B.k = false;
        set1B.e_4 = false;
        set1B.G0(fragment.getResources().getColor(R.color.light_yellow_color));
        barData.a(set1B);


        // Used below as the width of each bar.
        barData.j = 0.2f;

        float from = -0.5f;

        if (barData.i.size() <= 1)
            throw new RuntimeException("BarData needs to hold at least 2 BarDataSets to allow grouping.");

        // determine how many entries we got
        int entriesGot = barData.h().m0();

        float barWidthHalf = barData.j / 2f;

        float dataSetCount = barData.i.size();

        // width of one group: all bars with their spacing plus the group spacing
        float groupAxisWidth = (barData.j + 0.1f) * dataSetCount + 0.5f;


        // iterate all x-values of the data set with the most entries
        for (int k = 0; k < entriesGot; k++) {

            // The 0.25 on each side is half the group space, and the 0.05 around each bar is half
            // the bar space. Tracing the first group from -0.5, bar centres fall at -0.1 and 0.2
            // and start ends at 0.35. end is then 0.6, so end - from is exactly 1.1 and the next
            // group starts at 0.6.
            float start = from + 0.25f;

            Iterator<e.g.a.a.h.b.a> z = barData.i.iterator();
            while (z.hasNext()) {

                e.g.a.a.h.b.d_2 set1C = z.next();

                float barCenter = start + 0.05f + barWidthHalf;

                // set the new x-position for each entry
                if (k < set1C.m0()) {
                    e.g.a.a.e.o_2 entryCC = (e.g.a.a.e.c_2) set1C.u0(k);

                    if (entryCC != null) {
                        entryCC.x = barCenter;
                    }
                }

                // increase to the ending of the bar
                start = barCenter + barWidthHalf + 0.05f;
            }

            float end = start + 0.25f;

            // correct the drift so every group takes exactly one group width
            float difference = groupAxisWidth - (end - from);
            if (difference > 0f || difference < 0f) {
                end += difference;
            }

            from = end;
        }


        barData.b();

        fragment.showData(barData);
        int availableBucketCount = 0;
        for (int count : counts) {
            if (count > 0) {
                availableBucketCount++;
            }
        }

        // Uses the same rule as the other observers: any bucket with no readings makes the
        // subtitle report the available and total counts.
        String newSubtitle = availableBucketCount < bucketCount ? String.format(fragment.getString(R.string.data_available_for), availableBucketCount, bucketCount) : "";
        fragment.setSubtitle(newSubtitle);
    }
}
