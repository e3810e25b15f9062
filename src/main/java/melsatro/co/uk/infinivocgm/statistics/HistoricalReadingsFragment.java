/*
 * Draws a glucose history chart for a chosen date range. configureChart sets up a CombinedChart
 * with high, low and zero limit lines on the left axis and an HH:mm x axis. loadRange queries the
 * readings and calibrations for the saved transmitter and session, combines them, and hands the
 * resulting HomeChartUiModel's data to showData. showDataAvailability counts which calendar days
 * in the range hold any reading and sets a subtitle only when some days have none. loadRange adds
 * its subscription to disposables; d() is called on that holder before each new load and again in
 * onPause.
 */
package melsatro.co.uk.infinivocgm.statistics;

import melsatro.co.uk.infinivocgm.models.auth.BgReading;
import melsatro.co.uk.infinivocgm.models.auth.PatientSettings;
import melsatro.co.uk.infinivocgm.models.uiModels.HomeChartUiModel;
import melsatro.co.uk.infinivocgm.room_db.InfinovoDb;

import android.util.Pair;
import android.view.View;
import android.widget.TextView;

import app.chart.LimitLineRenderer;
import app.db.dao.BgReadingDaoImpl;
import app.db.dao.BgReadingLoaderA;
import app.export.excel.AppPrefs;
import app.statistics.BaseRangeFragment;
import app.statistics.ChartErrorHandler;
import app.statistics.HistoricalReadingsAxisFormatter;
import app.statistics.HistoricalReadingsConsumer;
import app.statistics.ListPairCombiner;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.infinovo.androidmixp3share.R;

import e.g.a.a.c.c_2;

import g.a.g_2;
import g.a.p.b_2;
import g.a.r.e_2;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.joda.time.DateTime;
import org.joda.time.Duration;

public class HistoricalReadingsFragment extends BaseRangeFragment {

    public long lastRefreshTime;
    /**
     * Receives the subscription built in loadRange through c(...), and d() is called on it at the
     * start of every loadRange and in onPause, so one holder serves every range loaded while the
     * fragment lives.
     */
    public b_2 disposables = new b_2();
    public static final int ZERO_VALUE = 0;

    @Override
    public c_2 createChart() {
        return new CombinedChart(super.getContext());
    }

    @Override
    public void configureChart(c_2 chart) {

        final c_2 baseChart = chart;

        CombinedChart combinedChart = (CombinedChart) baseChart;
        PatientSettings patientSettings = AppPrefs.getPatientSettings(getContext());

        // When unitsOfMeasure is non-zero, which is also the case where styleSecondLabel shows
        // mg/dL, the stored threshold is multiplied by 18 before the line is placed; a high
        // threshold of 10 puts the line at 180. With unitsOfMeasure 0 the stored value is used as
        // is.
        final float high = (float) (AppPrefs.getPatientSettings(getContext()).unitsOfMeasure != 0 ? patientSettings.highThreshold * 18.0 : patientSettings.highThreshold);
        final float low = (float) (AppPrefs.getPatientSettings(getContext()).unitsOfMeasure != 0 ? patientSettings.lowThreshold * 18.0 : patientSettings.lowThreshold);
        e.g.a.a.d.a axisLeft = combinedChart.getAxisLeft();
        axisLeft.v.clear();
        LimitLine upper_limit = new LimitLine(high, getString(R.string.high_limit_line_name));
        upper_limit.i = getResources().getColor(R.color.limitLineHigh);
        axisLeft.b(upper_limit);
        LimitLine lower_limit = new LimitLine(low, getString(R.string.low_limit_line_name));
        lower_limit.i = getResources().getColor(R.color.limitLineLow);
        axisLeft.b(lower_limit);
        // A third line at 0 with an empty label and the below-low colour joins the high and low
        // lines, so the left axis carries three limit lines that the LimitLineRenderer set below
        // draws.
        LimitLine below_limit = new LimitLine(0f, "");
        below_limit.i = getResources().getColor(R.color.limitLineBelowLow);
        axisLeft.b(below_limit);
        axisLeft.w = true;
        axisLeft.s = false;
        axisLeft.h(0);
        combinedChart.setRendererLeftYAxis(new LimitLineRenderer(combinedChart.getViewPortHandler
                (), combinedChart.s(YAxis.AxisDependency.LEFT), combinedChart
                .a(YAxis.AxisDependency.LEFT)));
        combinedChart.getAxisRight().a = false;
        // Lines are drawn before bubbles, so any bubble entries sit on top of the line data.
        combinedChart.setDrawOrder(new CombinedChart.DrawOrder[]{
                CombinedChart.DrawOrder.LINE, CombinedChart.DrawOrder.BUBBLE
        });

        combinedChart.getDescription().g = "";
        // The pattern has no date part, so ticks on different days with the same time of day carry
        // the same label, such as 14:05.
        final SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");
        XAxis xAxis = combinedChart.getXAxis();
        xAxis.H = XAxis.XAxisPosition.BOTTOM;
        xAxis.s = false;
        xAxis.g = new HistoricalReadingsAxisFormatter(this, formatter);
    }

    @Override
    public void styleFirstLabel(TextView first) {
        first.setVisibility(View.VISIBLE);
    }

    @Override
    public void styleSecondLabel(TextView second) {
        second.setVisibility(View.VISIBLE);
        // Uses the same unitsOfMeasure test as configureChart: 0 shows the mmol/L label, any other
        // value shows mg/dL.
        second.setText(getString(AppPrefs.getPatientSettings(getContext()).unitsOfMeasure == 0 ? R.string.mmol_L : R.string.mg_dL));
    }

    @Override
    public void loadRange(DateTime start, DateTime end) {
        // With no transmitter saved, the default empty string is what the query below compares
        // transmitterId against.
        String chosenTxId = AppPrefs.getPrefs(getContext()).getString("transmitter_id_key", "");
        long sessionStartTime = AppPrefs.getLong(getContext(), "session_start_time", 0L);
        disposables.d();

        BgReadingDaoImpl readingsDao = InfinovoDb.getDatabase(getContext()).bgReadingDao();
        // The SQL drops calibration rows and rows with isWaitShow set, keeps values strictly
        // between the first two arguments and times strictly inside the range, so a reading
        // stamped exactly at start or end is left out, and sorts oldest first. The 6 matches the
        // number of ? placeholders.
        d.x.i_2 query = d.x.i_2.e("SELECT * from bg_readings_table WHERE isCalibration = 0 AND value > ?  AND value < ? AND time > ? AND time < ? AND transmitterId = ? AND startTime = ? AND isWaitShow = 0 ORDER BY time ASC",
                6);
        // Arguments 1 and 2 (2.2 and 22.2) are exclusive bounds, so a reading of exactly 2.2 or
        // 22.2 is not shown.
        query.i(1, 2.2);
        query.i(2, 22.2);
        query.n(3, start.getMillis());
        query.n(4, end.getMillis());
        if (chosenTxId == null) {
            query.o(5);
        } else {
            query.q(5, chosenTxId);
        }
        // session_start_time is read as seconds and converted, so a stored 1000 is compared as
        // 1,000,000 ms against the startTime column.
        query.n(6, TimeUnit.SECONDS.toMillis(sessionStartTime));
        g_2 readingsObs = d.x.l_2.a(readingsDao.database, false, new String[]{"bg_readings_table"}, new BgReadingLoaderA(readingsDao, query));
        // Calibrations use the same transmitter id and session start as the readings query, so
        // both lists describe the same session.
        g_2 calibrationsObs = InfinovoDb.getDatabase(getContext()).bgReadingDao().getCalibrationsObservable(0L, chosenTxId, TimeUnit.SECONDS.toMillis(sessionStartTime));
        // ListPairCombiner merges the readings and calibrations streams. The result then passes
        // through HistoricalReadingsConsumer, which is given this range's start and end, and
        // ChartErrorHandler before reaching the final callback.
        disposables.c(
                g_2.c(readingsObs, calibrationsObs, ListPairCombiner.INSTANCE)
                        .v(g.a.v.a.c)
                        .o(g.a.o.a.a.a())
                        .n(new HistoricalReadingsConsumer(this, start, end))
                        .n(new ChartErrorHandler(this))
                        .t(new e_2() {
                                   @Override
                                   public void accept(Object o) {
                                       // The stages above must deliver a HomeChartUiModel here, or
                                       // the cast fails; only its combinedData reaches the chart.
                                       final HomeChartUiModel homeChartUiModel1 = (HomeChartUiModel) o;
                                       showData(homeChartUiModel1.combinedData);
                                   }
                               },
                                g.a.s.b.a.e_4, g.a.s.b.a.c, g.a.s.b.a.d));
    }


    /**
     * Expects obs.first to be a List of BgReading, sets the subtitle from per-day counts, and
     * returns obs unchanged.
     */
    public Pair showDataAvailability(DateTime starteg, DateTime endeg, Pair obs) {



        // getStandardDays truncates, so a range of 2 days and 20 hours counts as 2 days; abs keeps
        // the count non-negative if end precedes start.
        int numberOfDays = (int) Math.abs(new Duration(starteg, endeg).getStandardDays());
        long[] dayBoundaries = new long[numberOfDays + 1];
        for (int i = 0; i < dayBoundaries.length; i++) {
            // Boundaries are successive midnights from the start's own day: a range from Monday
            // 00:00 to Thursday 00:00 gives 3 days and 4 boundaries, Monday through Thursday
            // midnight.
            dayBoundaries[i] = starteg.withTimeAtStartOfDay().plusDays(i).getMillis();
        }
        final int[] numberOfReadingsForDays = new int[numberOfDays];
        for (BgReading reading : (List<BgReading>) obs.first) {
            for (int i = 0; i < numberOfReadingsForDays.length; i++) {
                // Both ends are inclusive and the loop breaks at the first match, so a reading
                // exactly at midnight counts for the earlier day; readings outside the boundaries
                // are not counted.
                if (reading.time >= dayBoundaries[i] && reading.time <= dayBoundaries[i + 1]) {
                    numberOfReadingsForDays[i]++;
                    break;
                }
            }
        }
        // now work out how many days actually have readings
        int numberOfDaysWithReadings = 0;
        for (int i = 0; i < numberOfReadingsForDays.length; i++) {
            if (numberOfReadingsForDays[i] > 0) numberOfDaysWithReadings++;
        }
        // With 2 of 3 days holding readings the subtitle is formatted with 2 and 3. If every day
        // has readings, or the range is under a day so numberOfDays is 0, the subtitle is cleared.
        if (numberOfDaysWithReadings < numberOfDays) {
            super.setSubtitle(String.format(getString(R.string.data_available_for), numberOfDaysWithReadings, numberOfDays));
        } else {
            super.setSubtitle("");
        }
        return obs;
    }

    @Override
    public void setSubtitle(String subtitle) {
        super.setSubtitle(subtitle);
    }


    @Override
    public void onPause() {
        super.onPause();
        // Calls d() on the same holder loadRange uses, when the fragment pauses.
        disposables.d();
    }
}
