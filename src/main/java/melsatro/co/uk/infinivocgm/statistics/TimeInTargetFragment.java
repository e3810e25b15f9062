/*
 * Shows readings split into five glucose ranges as a horizontal bar chart whose right axis uses
 * IntPercentFormatter. configureChart copies the base fragment's settings and builds the category
 * labels from the urgent-low, low, high and high-alarm thresholds. loadRange observes the readings
 * for the range, saved transmitter and session, and passes the day count and day boundaries to a
 * TimeInTargetObserver. onResume refreshes the settings and writes the low-to-high target range
 * into the title.
 */
package melsatro.co.uk.infinivocgm.statistics;

import melsatro.co.uk.infinivocgm.models.auth.BgReading;
import melsatro.co.uk.infinivocgm.models.auth.PatientSettings;
import melsatro.co.uk.infinivocgm.room_db.InfinovoDb;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.LiveData;

import app.export.excel.AppPrefs;
import app.export.excel.GlucoseUnits;
import app.statistics.BaseRangeFragment;
import app.statistics.IntPercentFormatter;
import app.statistics.TimeInTargetObserver;

import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.components.XAxis;
import com.infinovo.androidmixp3share.R;

import e.g.a.a.c.c_2;
import e.g.a.a.f.e_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.joda.time.DateTime;
import org.joda.time.Duration;

public class TimeInTargetFragment extends BaseRangeFragment {
    // the settings the labels use: the base fragment's settings, taken when the chart is set up and on resume
    public PatientSettings patientSettings = new PatientSettings();
    /**
     * Sized for five counts, the same number as the range labels that follow the placeholder in
     * configureChart.
     */
    public int[] bucketCounts = new int[5];
    public LiveData<List<BgReading>> shownReadings; // the range shown: its observer goes when another range is loaded

    @Override
    public c_2 createChart() {
        return new HorizontalBarChart(getContext());
    }


    @Override
    public void configureChart(c_2 chart) {
        // Copied before any label is built, so the labels use the thresholds current at chart
        // setup.
        patientSettings = settings;
        final c_2 baseChart = chart;

        HorizontalBarChart horizontalBarChart = (HorizontalBarChart) baseChart;
        horizontalBarChart.getAxisLeft().u = false;
        horizontalBarChart.getAxisLeft().s = false;
        horizontalBarChart.getAxisRight().u = false;
        horizontalBarChart.getAxisRight().s = false;
        horizontalBarChart.getXAxis().s = false;
        horizontalBarChart.setDrawBorders(false);
        horizontalBarChart.setDrawGridBackground(false);
        horizontalBarChart.setDrawGridBackground(false);
        horizontalBarChart.setDrawGridBackground(false);
        horizontalBarChart.getXAxis().s = false;
        horizontalBarChart.getXAxis().t = false;
        horizontalBarChart.getAxisLeft().s = false;
        horizontalBarChart.getAxisLeft().t = false;
        horizontalBarChart.getAxisRight().s = false;
        horizontalBarChart.getAxisRight().t = false;

        // Overrides the false written at the start of this method; the last assignment to this
        // field is the one that holds.
        horizontalBarChart.getAxisRight().u = true;
        horizontalBarChart.getDescription().a = false;
        horizontalBarChart.getAxisRight().g = new IntPercentFormatter(this);
        // Scaling, pinch zoom and double-tap zoom are all disabled, so the bars stay at their
        // laid-out size.
        horizontalBarChart.setScaleEnabled(false);
        horizontalBarChart.setPinchZoom(false);
        horizontalBarChart.setDoubleTapToZoomEnabled(false);
        final ArrayList<String> labels = new ArrayList<>();
        // Takes index 0 so the five range labels sit at indices 1 to 5.
        labels.add(""); // placeholder

        // Ranges run from below urgent low up to at or above the high alarm; neighbouring labels
        // share their endpoint, so with an urgent low of 3.0 and a low of 3.9 the first two read
        // <3.0 and 3.0 - 3.9.
        labels.add(String.format("<%s", new GlucoseUnits.ThresholdFormatter(getContext(), patientSettings.urgentLowThreshold).format(false)));
        labels.add(String.format("%s - %s", new GlucoseUnits.ThresholdFormatter(getContext(), patientSettings.urgentLowThreshold).format(false), new GlucoseUnits.ThresholdFormatter(getContext(), patientSettings.lowThreshold).format(false)));
        // The low-to-high band is the same target range that onResume puts in the title.
        labels.add(String.format("%s - %s", new GlucoseUnits.ThresholdFormatter(getContext(), patientSettings.lowThreshold).format(false), new GlucoseUnits.ThresholdFormatter(getContext(), patientSettings.highThreshold).format(false)));
        labels.add(String.format("%s - %s", new GlucoseUnits.ThresholdFormatter(getContext(), patientSettings.highThreshold).format(false), new GlucoseUnits.ThresholdFormatter(getContext(), patientSettings.highThresholdAlarm).format(false)));
        labels.add(String.format("\u2265 %s", new GlucoseUnits.ThresholdFormatter(getContext(), patientSettings.highThresholdAlarm).format(false)));
        horizontalBarChart.getXAxis().g = new e_2(labels);
        horizontalBarChart.getXAxis().H = XAxis.XAxisPosition.BOTTOM;
        horizontalBarChart.getXAxis().f = (Color.parseColor("#000000"));
        horizontalBarChart.getXAxis().a(15f);
        horizontalBarChart.getXAxis().d = (Typeface.DEFAULT_BOLD);
        horizontalBarChart.getXAxis().h(0);
        horizontalBarChart.getXAxis().g(6);
        horizontalBarChart.getXAxis().i(1f);
        horizontalBarChart.getLegend().a = false;
    }

    @Override
    public void loadRange(DateTime start, DateTime end) {
        // Day count and midnight boundaries are built the same way as in the historical chart:
        // standard days truncated, boundaries starting at the start's own midnight.
        int numberOfDays = (int) Math.abs(new Duration(start, end).getStandardDays());
        long[] dayBoundaries = new long[numberOfDays + 1];
        for (int i = 0; i < dayBoundaries.length; i++) {
            dayBoundaries[i] = start.withTimeAtStartOfDay().plusDays(i).getMillis();
        }
        String chosenTxId = AppPrefs.getPrefs(getContext()).getString("transmitter_id_key", "");
        long sessionStartTime = AppPrefs.getLong(getContext(), "session_start_time", 0L);

        // The previous range's LiveData loses its observers before the new one is observed.
        // getViewLifecycleOwner requires the fragment's view to exist, so this must run after the
        // view is created.
        if (shownReadings != null) shownReadings.removeObservers(getViewLifecycleOwner());
        (shownReadings = InfinovoDb.getDatabase(getContext()).bgReadingDao().getLiveReadingsInRange(start.getMillis(), end.getMillis(), chosenTxId, TimeUnit.SECONDS.toMillis(sessionStartTime))).observe(getViewLifecycleOwner(), new TimeInTargetObserver(this, numberOfDays, dayBoundaries));
    }

    @Override
    public void styleFirstLabel(TextView first) {
        // Both header labels are hidden on this chart.
        first.setVisibility(View.GONE);
    }

    @Override
    public void styleSecondLabel(TextView second) {
        second.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads the settings on each resume, so a threshold changed elsewhere shows in the
        // title; the axis labels keep the values taken in configureChart.
        patientSettings = settings;
        // Only the upper bound is formatted with true; the title text is set at size 20.
        setTitleText(String.format(getString(R.string.target_range), new GlucoseUnits.ThresholdFormatter(getContext(), patientSettings.lowThreshold).format(false), new GlucoseUnits.ThresholdFormatter(getContext(), patientSettings.highThreshold).format(true)), 20);
    }
}
