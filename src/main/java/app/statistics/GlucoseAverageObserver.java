/*
 * Rebuilds the glucose-average line whenever the observed list of readings changes. Each reading
 * is counted into the first caller-supplied time bucket that contains it. It is also added to one
 * of 480 three-minute slots of the day, whose count, rounded-value sum and reading list are kept
 * on the fragment. Slots become chart entries, the line data goes to fragment.showData, and the
 * subtitle reports how many buckets had data.
 */
package app.statistics;

import melsatro.co.uk.infinivocgm.models.auth.BgReading;
import melsatro.co.uk.infinivocgm.statistics.GlucoseAverageFragment;

import app.export.excel.GlucoseUnits;

import com.infinovo.androidmixp3share.R;

import d.q.s;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.joda.time.DateTime;

public final class GlucoseAverageObserver implements s {
    public final GlucoseAverageFragment fragment;
    public final int bucketCount;
    /**
     * Read at k and k + 1, so it must hold at least bucketCount + 1 bounds.
     */
    public final long[] bucketBounds;

    public GlucoseAverageObserver(GlucoseAverageFragment fragment, int bucketCount, long[] bucketBounds) {
        this.fragment = fragment;
        this.bucketCount = bucketCount;
        this.bucketBounds = bucketBounds;
    }

    @Override
    public final void onChanged(Object o) {
        GlucoseAverageFragment glucoseAverageFragment = fragment;
        GlucoseAverageFragment fragment = glucoseAverageFragment;
        int bucketCount = this.bucketCount;
        long[] bucketBounds = this.bucketBounds;
        List<BgReading> data = (List<BgReading>) o;

        Objects.requireNonNull(fragment);
        // 480 slots is 24 × 60 / 3. The arrays are replaced on every change, so readings from an
        // earlier list never accumulate.
        fragment.intervalAverages = new double[480][2];
        fragment.intervalReadings = new ArrayList<>(480);
        for (int i = 0; i < 480; ++i) {
            fragment.intervalReadings.add(new ArrayList<BgReading>());
        }

        int[] counts = new int[bucketCount];

        for (BgReading reading : data) {
            // Both ends are inclusive, so a reading exactly on a shared bound counts only in the
            // lower bucket.
            for (int k = 0; k < bucketCount; k++) {
                if (reading.time >= bucketBounds[k] && reading.time <= bucketBounds[k + 1]) {
                    counts[k]++;
                    break;
                }
            }

            // one interval per 3 minutes of the day
            int index = new DateTime(reading.time).getMinuteOfDay() / 3;
            // Column 0 holds the reading count and column 1 the sum of rounded values, so the slot
            // mean is column 1 over column 0.
            fragment.intervalAverages[index][0] += 1.0d;
            fragment.intervalAverages[index][1] += GlucoseUnits.round(reading.value);

            fragment.intervalReadings.get(index).add(reading);
        }

        double[][] averages = fragment.intervalAverages;
        ArrayList<ArrayList<BgReading>> readings = fragment.intervalReadings;

        final ArrayList<e.g.a.a.e.o_2> values = new ArrayList<>();

        ArrayList<e.g.a.a.e.o_2> values2 = new ArrayList<>();
        com.github.mikephil.charting.data.LineDataSet set1;
        set1 = new com.github.mikephil.charting.data.LineDataSet(values2, "");
        set1.G0(fragment.getResources().getColor(R.color.colorAccent));
        set1.M0(fragment.getResources().getColor(R.color.colorAccent));
        set1.N0(3f);
        set1.C = com.github.mikephil.charting.data.LineDataSet.Mode.LINEAR;
        set1.K = false;
        set1.O0(fragment.getResources().getColor(R.color.colorAccent));

        ArrayList<e.g.a.a.e.o_2> chartDataValues = new ArrayList<>();

        for (int i = 0; i < averages.length; ++i) {

            e.g.a.a.e.o_2 item;
            float value;
            // An empty slot is plotted at 0 with no reading list, so the line drops to zero where
            // there is no data.
            if (averages[i][0] == 0) {
                value = 0f;
                item = new e.g.a.a.e.o_2(i, 0f);

            } else {
                // The sum is passed to convertUnits with true when unitsOfMeasure is non-zero,
                // then divided by the count and rounded. For example, three readings summing to
                // 300 yield round(convertUnits(300, …) / 3).
                value = (float) GlucoseUnits.round(GlucoseUnits.convertUnits(averages[i][1], fragment.settings.unitsOfMeasure != 0) / averages[i][0]);
                item = new e.g.a.a.e.o_2(i, value, readings.get(i));
            }
            chartDataValues.add(item);
        }


        // The data set was built on an empty list, and its entries are replaced here with the 480
        // computed ones.
        set1.p = chartDataValues;
        set1.H0();

        e.g.a.a.e.m_2<e.g.a.a.h.b.e_2> dataSet;
        dataSet = new e.g.a.a.e.p_2(set1);

        dataSet.l(false);

        fragment.showData(dataSet);

        // A bucket counts as available if at least one reading fell in it. When some buckets are
        // empty, the subtitle shows the available and total counts, for example 5 of 7.
        int availableBucketCount = 0;
        for (int count : counts) {
            if (count > 0) {
                availableBucketCount++;
            }
        }

        if (availableBucketCount < bucketCount) {
            fragment.setSubtitle(String.format(fragment.getString(R.string.data_available_for), availableBucketCount, bucketCount));
        } else {
            fragment.setSubtitle("");
        }

    }
}
