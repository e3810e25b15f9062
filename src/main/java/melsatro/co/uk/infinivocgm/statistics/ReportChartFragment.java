/*
 * Shows a statistics report for one sensor session. onCreateView inflates the report layout and
 * binds its views into a ChartsHolder. onViewCreated then reads the patient's thresholds, session
 * start time and transmitter ID from preferences, and queries that session's readings. A first
 * lambda turns each reading list into a ReportUiModel: it puts every reading into one of five
 * range buckets and one of 24 hour-of-day slots, and keeps per-slot sums and counts. A second
 * lambda receives each model and fills a five-slice percentage pie chart and, from 480 readings
 * up, a five-line hourly chart. binding must be set by onCreateView before onViewCreated runs, and
 * the chain built there is handed to disposables, which onDestroyView acts on again.
 */
package melsatro.co.uk.infinivocgm.statistics;

import melsatro.co.uk.infinivocgm._refactor.MainViewModel;
import melsatro.co.uk.infinivocgm.models.ReportUiModel;
import melsatro.co.uk.infinivocgm.models.SqlBgReading;
import melsatro.co.uk.infinivocgm.models.auth.PatientSettings;
import melsatro.co.uk.infinivocgm.models.uiModels.PercentVModel;
import melsatro.co.uk.infinivocgm.room_db.InfinovoDb;

import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import d.x.RoomSQLiteQuery;

import app.ui.binding.ChartsHolder;
import app.ui.handlers.LifecycleLogFragment;
import app.db.dao.BgReadingDaoImpl;
import app.export.excel.GlucoseUnits;
import app.export.excel.AppPrefs;
import app.chart.PieChartConfigurer;
import app.chart.PercentValueFormatter;
import app.statistics.ChartSetup;
import app.statistics.ZeroOffsetProvider;
import app.db.dao.SqlBgReadingQuery;

import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import com.infinovo.androidmixp3share.R;

import d.h.b.h_2;

import e.g.a.a.f.f_2;

import g.a.g_2;
import g.a.p.b_2;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.joda.time.DateTime;
import org.joda.time.Duration;

/**
 * Fragment that draws the session report; of its four fields, binding, mainViewModel and
 * patientSettings are filled during the view lifecycle rather than at construction.
 */
public class ReportChartFragment extends LifecycleLogFragment
{
    /**
     * Set only by onCreateView; onViewCreated and the drawing lambda read views through it, so it
     * is null until the layout has been inflated.
     */
    public ChartsHolder binding;
    /**
     * Assigned in onViewCreated; its getHistorySubject is the first input of the combined chain,
     * and the model-building lambda ignores the value it supplies.
     */
    public MainViewModel mainViewModel;

    /**
     * Loaded in onViewCreated; unitsOfMeasure picks the unit label, and the urgent-low, low and
     * high thresholds set the pie bucket borders.
     */
    public PatientSettings patientSettings;

    /**
     * Created once with the fragment, not once per view; the reading chain is passed to it in
     * onViewCreated and it is acted on again in onDestroyView.
     */
    public b_2 disposables = new b_2();

    /**
     * Looks up every required view by ID and fails fast if one is absent. The id variable is set
     * just before each lookup, so on the first null it still holds the ID that failed. For
     * example, if rb_custom is missing, the exception message ends with the resource name of
     * R.id.rb_custom. Only when all twenty lookups succeed is binding built and the root returned.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        // Inflates through the fragment's own getLayoutInflater with no parent and attachToRoot
        // false, so the inflater and container parameters go unused and the framework attaches the
        // returned view itself.
        View view = getLayoutInflater().inflate(R.layout.fragment_report_chart, null, false);
        // Seeded with the first ID looked up, so the error path below always has a real resource
        // to name.
        int id = R.id.ll_chart_hint;
        LinearLayout llChartHint = view.findViewById(R.id.ll_chart_hint);
        if (llChartHint != null) {
            id = R.id.ll_custom;
            LinearLayout llCustom = view.findViewById(R.id.ll_custom);
            if (llCustom != null) {
                id = R.id.ll_standard;
                LinearLayout llStandard = view.findViewById(R.id.ll_standard);
                if (llStandard != null) {
                    id = R.id.pie_no_data_content;
                    TextView noContent = view.findViewById(R.id.pie_no_data_content);
                    if (noContent != null) {
                        id = R.id.rb_custom;
                        RadioButton rbDateShow = view.findViewById(R.id.rb_custom);
                        if (rbDateShow != null) {
                            id = R.id.rb_standard;
                            RadioButton rbAllDaysShow = view.findViewById(R.id.rb_standard);
                            if (rbAllDaysShow != null) {
                                id = R.id.report_average_chart;
                                LineChart lineChart1 = view.findViewById(R.id.report_average_chart);
                                if (lineChart1 != null) {
                                    id = R.id.report_average_chart2;
                                    LineChart lineChart = view.findViewById(R.id.report_average_chart2);
                                    if (lineChart != null) {
                                        id = R.id.report_end_time;
                                        TextView valueLabel = view.findViewById(R.id.report_end_time);
                                        if (valueLabel != null) {
                                            id = R.id.report_start_time;
                                            TextView startLabel = view.findViewById(R.id.report_start_time);
                                            if (startLabel != null) {
                                                id = R.id.report_target_chart;
                                                HorizontalBarChart barChart = view.findViewById(R.id.report_target_chart);
                                                if (barChart != null) {
                                                    id = R.id.report_tir_chart;
                                                    PieChart pieChart = view.findViewById(R.id.report_tir_chart);
                                                    if (pieChart != null) {
                                                        id = R.id.report_transmitter_id;
                                                        TextView endLabel = view.findViewById(R.id.report_transmitter_id);
                                                        if (endLabel != null) {
                                                            id = R.id.tv_average_title;
                                                            TextView tvAverage1 = view.findViewById(R.id.tv_average_title);
                                                            if (tvAverage1 != null) {
                                                                id = R.id.tv_average_title2;
                                                                TextView tvAverageSource = view.findViewById(R.id.tv_average_title2);
                                                                if (tvAverageSource != null) {
                                                                    id = R.id.tv_hint_no_data;
                                                                    TextView tvHintNoData = view.findViewById(R.id.tv_hint_no_data);
                                                                    if (tvHintNoData != null) {
                                                                        id = R.id.tv_target_title;
                                                                        TextView tvTargetTitle = view.findViewById(R.id.tv_target_title);
                                                                        if (tvTargetTitle != null) {
                                                                            id = R.id.tv_tir_title;
                                                                            TextView tvTirTitle = view.findViewById(R.id.tv_tir_title);
                                                                            if (tvTirTitle != null) {
                                                                                id = R.id.tv_unit;
                                                                                TextView tvUnit1 = view.findViewById(R.id.tv_unit);
                                                                                if (tvUnit1 != null) {
                                                                                    id = R.id.tv_unit2;
                                                                                    TextView tvUnit2 = view.findViewById(R.id.tv_unit2);
                                                                                    if (tvUnit2 != null) {
                                                                                        // The layout root is cast to RelativeLayout; any
                                                                                        // other root type in the layout would throw
                                                                                        // ClassCastException here instead of the
                                                                                        // missing-view error.
                                                                                        RelativeLayout rootView = (RelativeLayout) view;
                                                                                        // Arguments are positional, so their order must
                                                                                        // match ChartsHolder's parameter order. The local
                                                                                        // names do not mirror the IDs: valueLabel holds
                                                                                        // report_end_time, startLabel holds
                                                                                        // report_start_time and endLabel holds
                                                                                        // report_transmitter_id.
                                                                                        binding = new ChartsHolder(rootView,
                                                                                                llChartHint,
                                                                                                llCustom,
                                                                                                llStandard,
                                                                                                noContent,
                                                                                                rbDateShow,
                                                                                                rbAllDaysShow,
                                                                                                lineChart1,
                                                                                                lineChart,
                                                                                                valueLabel,
                                                                                                startLabel,
                                                                                                barChart,
                                                                                                pieChart,
                                                                                                endLabel,
                                                                                                tvAverage1,
                                                                                                tvAverageSource,
                                                                                                tvHintNoData,
                                                                                                tvTargetTitle,
                                                                                                tvTirTitle,
                                                                                                tvUnit1,
                                                                                                tvUnit2);
                                                                                        return rootView;
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the last tried ID into
        // its full resource name for the exception text.
        String missingId = ("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        throw new NullPointerException(missingId);
    }

    /**
     * Fills the session header labels, builds the reading query and starts the chain that computes
     * and draws the report. It relies on binding having been set by onCreateView.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mainViewModel = h_2.L(getActivity()).a(MainViewModel.class);
        // Both the line chart and the pie chart show the same no-data string until the drawing
        // lambda supplies data.
        binding.lineChart.setNoDataText(getResources().getString(R.string.chart_no_avaible_data));
        binding.pieChart.setNoDataText(getResources().getString(R.string.chart_no_avaible_data));

        // Read once per view creation; the thresholds taken from it below are captured by the
        // model-building lambda and used for every later emission.
        patientSettings = AppPrefs.getPatientSettings(getContext());

        // Shared by the session start label and the last-reading label; SimpleDateFormat built
        // from a pattern alone uses the device's default locale and time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm");

        // Stored in seconds, default 0 when absent; each use below converts it with
        // TimeUnit.SECONDS.toMillis, so for example 1,000 s becomes 1,000,000 ms.
        long currentTimeStart = AppPrefs.getLong2(getContext(), "session_start_time", 0L);
        // Empty string when no transmitter ID has been stored.
        String transmitterId = AppPrefs.getPrefs(getContext()).getString("transmitter_id_key", "");
        // The transmitter ID, empty or not, is written into the view held as startLabel.
        binding.startLabel.setText(transmitterId);

        // The start time is formatted only when a transmitter ID exists; otherwise valueLabel
        // keeps the text it already has.
        if (!transmitterId.equals("")) {
            binding.valueLabel.setText(sdf.format(new Date(TimeUnit.SECONDS.toMillis(currentTimeStart))));
        }
        // Checked after the date branch, so a zero start time ends as "--" even when a transmitter
        // ID is present.
        if (currentTimeStart == 0L) {
            binding.valueLabel.setText("--");
        }

        // Only the value 1 selects the mg/dL label; every other value selects mmol/L. The drawing
        // lambda repeats the same test for isMgDl.
        if (patientSettings.unitsOfMeasure == 1)
            binding.summaryText.setText(R.string.mg_dL);
        else
            binding.summaryText.setText(R.string.mmol_L);

        // The thresholds go through the same GlucoseUnits.round as each reading, so the bucket
        // comparisons below are made between equally rounded values.
        double ulg = GlucoseUnits.round(patientSettings.urgentLowThreshold);
        double lowThresh = GlucoseUnits.round(patientSettings.lowThreshold);
        double highThresh = GlucoseUnits.round(patientSettings.highThreshold);

        // readings of the current session, excluding calibrations and abnormal values
        BgReadingDaoImpl readingDao = InfinovoDb.getDatabase(getContext()).bgReadingDao();
        // Three placeholders bound by 1-based index below. The statement has no ORDER BY, so the
        // list arrives in whatever order SQLite returns, and the last-reading label later depends
        // on that order.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT time,value,timeString,idWithinSession from bg_readings_table WHERE time >= ? AND isCalibration = 0 AND value > 0 AND isAbnormal = 0 AND transmitterId = ? AND startTime = ? AND isWaitShow = 0", 3);
        // Indexes 1 and 3 get the same millisecond start time, as the lower bound on time and the
        // exact startTime match. Index 2 gets the transmitter ID, which is empty when none is
        // stored and then matches only rows with an empty transmitterId.
        query.bindLong(1, TimeUnit.SECONDS.toMillis(currentTimeStart));
        query.bindString(2, transmitterId);
        query.bindLong(3, TimeUnit.SECONDS.toMillis(currentTimeStart));

        // The chain passed to disposables joins mainViewModel.getHistorySubject with the reading
        // query. The lambda taking bgReadings1 builds a ReportUiModel, and the one taking
        // reportUiModel draws it into the views.
        disposables.c(g_2.c(mainViewModel.getHistorySubject,
                d.x.l_2.a(readingDao.database, false, new String[]{"bg_readings_table"}, new SqlBgReadingQuery(readingDao, query)),
                (delta, bgReadings1) -> {

                    // An empty result still gets an empty reading list in the else branch, so the
                    // drawing lambda can call size() on it without a null check.
                    ReportUiModel result = new ReportUiModel();
                    // Null and empty lists both take the else branch and leave the model's arrays
                    // unset; the drawing lambda reads those arrays only after its own size check.
                    if (bgReadings1 != null && bgReadings1.size() > 0) {
                        // Bucket counts: 0 urgent low, 1 low, 2 in target, 3 high, 4 everything
                        // above. This order must match the pie entries and colors added later.
                        int[] rpl2 = new int[5];
                        // slotsCount times hoursPerSlot must equal 24, because the slot index is
                        // hour-of-day divided by hoursPerSlot. For example, 12 slots of 2 hours
                        // maps hour 23 to slot 11, while 12 slots of 1 hour would run past the
                        // array at hour 12.
                        int slotsCount = 24;
                        int hoursPerSlot = 1;
                        // One list of raw values per slot; each list is sorted after the reading
                        // loop so the tenth cutoffs can be taken by position.
                        ArrayList<Double>[] slotReadings = new ArrayList[slotsCount];

                        Math.abs(new Duration(new DateTime(TimeUnit.SECONDS.toMillis(currentTimeStart)), DateTime.now()).getStandardDays());

                        // In each array, [j][0] is a running sum and [j][1] a count for slot j.
                        // The mean is sum divided by count, and a count of 0 marks a slot with
                        // nothing to plot.
                        double[][] low10CountedReadings = new double[slotsCount][2];
                        double[][] high10CountedReadings = new double[slotsCount][2];
                        double[][] lowCountedReadings = new double[slotsCount][2];
                        double[][] highCountedReadings = new double[slotsCount][2];
                        double[][] averageCountedReadings = new double[slotsCount][2];

                        // Every slot list must exist before the reading loop adds to it.
                        for (int j = 0; j < slotsCount; j++) {
                            slotReadings[j] = new ArrayList<>();
                        }

                        for (SqlBgReading bgReading :
                                bgReadings1) {
                            // The hour comes from a Joda DateTime in the default time zone, so a
                            // reading at 23:30 local time lands in slot 23.
                            slotReadings[new DateTime(bgReading.time).getHourOfDay() / hoursPerSlot].add(bgReading.value);

                            // The slot total and count give the hourly mean, which is used both to
                            // split the middle readings and as a fallback value.
                            averageCountedReadings[new DateTime(bgReading.time).getHourOfDay() / hoursPerSlot][0] += bgReading.value;
                            averageCountedReadings[new DateTime(bgReading.time).getHourOfDay() / hoursPerSlot][1] += 1;

                            // The else-if order settles the borders. A value equal to the
                            // urgent-low threshold counts as urgent low, one equal to the low or
                            // high threshold counts as in target, and one equal to 13.9 counts as
                            // high. The 13.9 bound is fixed and does not follow highThresh, so
                            // bucket 3 stays empty when highThresh is 13.9 or more. Whatever the
                            // earlier tests miss falls into bucket 4.
                            double temp = GlucoseUnits.round(bgReading.value);
                            if (temp <= ulg) {
                                rpl2[0]++;
                            } else if (temp > ulg && temp < lowThresh) {
                                rpl2[1]++;
                            } else if (temp <= highThresh && temp >= lowThresh) {
                                rpl2[2]++;
                            } else if (temp > highThresh && temp <= 13.9) {
                                rpl2[3]++;
                            } else {
                                rpl2[4]++;
                            }
                        }

                        // per hour: lowest and highest tenth, the rest split around the hour's mean
                        for (int j = 0; j < slotsCount; j++) {

                            // Sorted ascending, so the first countB values are the lowest and
                            // those from countC onward are the highest; sorting an empty list is
                            // harmless.
                            Collections.sort(slotReadings[j]);
                            if (slotReadings[j].size() == 0) {
                                continue;
                            }
                            // Integer division. For 25 readings countB is 2 and countC is 23:
                            // positions 0 and 1 form the low tenth, 23 and 24 the high tenth, and
                            // the 21 in between are split around the mean. Below 10 readings
                            // countB is 0 and countC equals the size, so both tenths stay empty
                            // and the whole slot is split.
                            int countB = 10 * slotReadings[j].size() / 100;
                            int countC = slotReadings[j].size() - (10 * slotReadings[j].size()) / 100;

                            for (Double val :
                                    slotReadings[j].subList(0, countB)) {
                                low10CountedReadings[j][0] += val;
                                low10CountedReadings[j][1] += 1;
                            }

                            for (Double val :
                                    slotReadings[j].subList(countC, slotReadings[j].size())) {
                                high10CountedReadings[j][0] += val;
                                high10CountedReadings[j][1] += 1;
                            }
                            // The mean covers all of the slot's readings, tenths included, not
                            // just the middle part being split.
                            double average = 0;
                            if (averageCountedReadings[j][1] != 0) {
                                average = averageCountedReadings[j][0] / averageCountedReadings[j][1];
                            }
                            for (Double val :
                                    slotReadings[j].subList(countB, countC)) {
                                // A value equal to the mean goes to the low side, so if every
                                // middle value is the same, the high side gets nothing.
                                if (val > average) {
                                    highCountedReadings[j][0] += val;
                                    highCountedReadings[j][1] += 1;
                                } else {
                                    lowCountedReadings[j][0] += val;
                                    lowCountedReadings[j][1] += 1;
                                }
                            }

                            // An empty side, for example when all values are equal or there are no
                            // middle values, is filled with the slot mean and a count of 1, so its
                            // line still has a value at that hour. Slots without readings keep
                            // count 0.
                            if (highCountedReadings[j][1] == 0 && averageCountedReadings[j][1] != 0) {
                                highCountedReadings[j][0] = averageCountedReadings[j][0] / averageCountedReadings[j][1];
                                highCountedReadings[j][1] = 1;
                            }
                            if (lowCountedReadings[j][1] == 0 && averageCountedReadings[j][1] != 0) {
                                lowCountedReadings[j][0] = averageCountedReadings[j][0] / averageCountedReadings[j][1];
                                lowCountedReadings[j][1] = 1;
                            }
                        }
                        // Every array is stored only in this non-empty branch.
                        result.setBgReadings(bgReadings1);
                        result.setAverageCountedReadings(averageCountedReadings);
                        result.setHigh10CountedReadings(high10CountedReadings);
                        result.setHighCountedReadings(highCountedReadings);
                        result.setLow10CountedReadings(low10CountedReadings);
                        result.setLowCountedReadings(lowCountedReadings);
                        result.setSlottedReadings(slotReadings);
                        result.setCountedReadings(rpl2);
                    } else {
                        result.setBgReadings(new ArrayList<>());
                    }
                    return result;
                }).v(g.a.v.a.b)
                .o(g.a.o.a.a.a())
                .t(reportUiModel -> {
                    // Views change only when the list is non-empty; an empty result leaves every
                    // view as it was, including the no-data texts set earlier.
                    List<SqlBgReading> bgReadings = reportUiModel.getBgReadings();
                    if (bgReadings.size() > 0) {
                        binding.titleText.setVisibility(View.GONE);
                        binding.secondPanel.setVisibility(View.VISIBLE);
                        // Shows the time of the last element in the list as returned by the query,
                        // not necessarily the latest time.
                        binding.legendLabel.setText(sdf.format(new Date(reportUiModel.getBgReadings().get(reportUiModel.getBgReadings().size() - 1).time)));
                        int[] countedReadings = reportUiModel.getCountedReadings();
                        {
                            ArrayList<PieEntry> yvalues = new ArrayList<>();
                            float[] result = new float[5];
                            ArrayList<PercentVModel> percentCountReadings = new ArrayList<>();
                            // Each bucket count is wrapped in a PercentVModel in bucket order 0 to
                            // 4.
                            for (int i = 0; i < countedReadings.length; i++) {
                                percentCountReadings.add(new PercentVModel(countedReadings[i]));
                            }

                            // Here sumInt is the total reading count; it cannot be 0 because the
                            // list is non-empty and every reading lands in exactly one bucket.
                            int sumInt = percentCountReadings.stream().mapToInt(PercentVModel::getCountVal).sum();
                            for (PercentVModel percentCountVal :
                                    percentCountReadings) {
                                // Splits each share into a truncated whole percent and its
                                // fractional remainder. For example, counts 1, 2, 3, 0, 0 give
                                // 16.67, 33.33 and 50, stored as 16, 33 and 50 with remainders
                                // 0.67, 0.33 and 0.
                                double temp = 100 * percentCountVal.getCountVal();
                                temp = temp / sumInt;
                                percentCountVal.setPercentVal((int) temp);
                                percentCountVal.setPointVal(temp - (int) temp);
                            }

                            // hand the missing points to the largest remainders so the total is 100
                            sumInt = percentCountReadings.stream().mapToInt(PercentVModel::getPercentVal).sum();
                            // Continuing the example, 16 + 33 + 50 = 99, so the loop runs once and
                            // the bucket with remainder 0.67 becomes 17. Truncating five shares
                            // loses less than 5 in total, so at most four points are added.
                            // Zeroing the used remainder sends the next point to the next-largest
                            // remainder.
                            while (sumInt < 100) {
                                PercentVModel x = percentCountReadings.stream().max(Comparator.comparingDouble(PercentVModel::getPointVal)).get();
                                x.setPercentVal(x.getPercentVal() + 1);
                                x.setPointVal(0);
                                sumInt++;
                            }

                            // Whole percents become fractions for the slices, so 17 becomes 0.17.
                            for (int i = 0; i < percentCountReadings.size(); i++) {
                                result[i] = ((float) percentCountReadings.get(i).getPercentVal() / 100);
                            }

                            // Entries are added in bucket order, so each label sits at the same
                            // index as its count.
                            float extremUlow = result[0];
                            String ulowText = getResources().getString(R.string.urgent_low_limit);
                            yvalues.add(new PieEntry(extremUlow, ulowText));

                            float lowIntervals = result[1];
                            String lowText = getResources().getString(R.string.low_limit_lable);
                            yvalues.add(new PieEntry(lowIntervals, lowText));

                            float inTarget = result[2];
                            String inTargetText = getResources().getString(R.string.normal_bg_reading);
                            yvalues.add(new PieEntry(inTarget, inTargetText));

                            float highIntervals = result[3];
                            String highText = getResources().getString(R.string.high_limit_lable);
                            yvalues.add(new PieEntry(highIntervals, highText));

                            float extremHigh = result[4];
                            String extremhigh = getResources().getString(R.string.high_alarm_limit_lable_new);
                            yvalues.add(new PieEntry(extremHigh, extremhigh));

                            // Colors are added in the same order as the entries, one per slice.
                            ArrayList<Integer> colors = new ArrayList<>();
                            colors.add(getResources().getColor(R.color.tir_urgent_low_color, null));
                            colors.add(getResources().getColor(R.color.tir_low_color, null));
                            colors.add(getResources().getColor(R.color.tir_averange_color, null));
                            colors.add(getResources().getColor(R.color.tir_high_color, null));
                            colors.add(getResources().getColor(R.color.tir_very_high_color, null));

                            // The configurer is built on this chart, and its chart field is the
                            // one that receives the pie data below.
                            PieChart pieChart = binding.pieChart;
                            PieChartConfigurer configurer = new PieChartConfigurer(pieChart, getActivity());
                            PieDataSet data = new PieDataSet(yvalues, "");
                            data.a_4 = colors;
                            data.k = true;
                            data.n = e.g.a.a.m.i_2.d(14f);
                            data.b.clear();
                            data.b.add(Color.RED);
                            data.g = Typeface.DEFAULT_BOLD;
                            data.B = 80f;
                            data.C = 0.4f;
                            data.D = 0.4f;
                            data.z = Color.parseColor("#a1a1a1");
                            data.x = PieDataSet.ValuePosition.OUTSIDE_SLICE;
                            data.y = false;
                            data.u = e.g.a.a.m.i_2.d(0f);
                            data.v = e.g.a.a.m.i_2.d(0f);
                            PieData pieData = new PieData(data);

                            pieData.m(new f_2());
                            pieData.m(new PercentValueFormatter(configurer));
                            configurer.chart.setData(pieData);
                        }
                        // The hourly line chart is drawn only from 480 readings up. Below that,
                        // the else branch hides it together with firstPanel and summaryText and
                        // shows endLabel instead.
                        if (reportUiModel.getBgReadings().size() >= 480) {
                            binding.endLabel.setVisibility(View.GONE);
                            binding.lineChart.setVisibility(View.VISIBLE);
                            binding.firstPanel.setVisibility(View.VISIBLE);
                            binding.summaryText.setVisibility(View.VISIBLE);
                            LineChart lineChart = binding.lineChart;
                            // ChartSetup is given the chart and the low-side sums; its chart field
                            // receives the line data at the end.
                            ChartSetup chartSetup = new ChartSetup(lineChart, reportUiModel.getLowCountedReadings(), getActivity());

                            {
                                double[][] low10CountedReadings = reportUiModel.getLow10CountedReadings();
                                double[][] high10CountedReadings = reportUiModel.getHigh10CountedReadings();
                                double[][] lowCountedReadings = reportUiModel.getLowCountedReadings();
                                double[][] highCountedReadings = reportUiModel.getHighCountedReadings();
                                double[][] averageCountedReadings = reportUiModel.getAverageCountedReadings();

                                ArrayList<Entry> low10CountedReadingEntity = new ArrayList<>();
                                ArrayList<Entry> high10CountedReadingEntity = new ArrayList<>();
                                ArrayList<Entry> lowCountedReadingEntity = new ArrayList<>();
                                ArrayList<Entry> highCountedReadingEntity = new ArrayList<>();
                                ArrayList<Entry> averageCountedReadingEntity = new ArrayList<>();
                                // Re-reads the unit flag from preferences at draw time instead of
                                // using patientSettings; as with the label choice, only 1 counts
                                // as mg/dL.
                                boolean isMgDl = AppPrefs.getPatientSettings(getContext()).unitsOfMeasure == 1;
                                // Each point has x as the slot index 0 to 23 and y as the
                                // converted slot sum divided by its count. A low10 slot with sum s
                                // and count 2 plots toDisplayUnits(s) / 2. The tenth lines plot 0
                                // for slots whose tenth is empty, which includes every slot with
                                // fewer than 10 readings.
                                for (int i = 0; i < low10CountedReadings.length; i++) {
                                    low10CountedReadingEntity.add(new Entry(i, low10CountedReadings[i][1] == 0 ? 0 : (float) (GlucoseUnits.toDisplayUnits(low10CountedReadings[i][0], isMgDl) / low10CountedReadings[i][1])));
                                }

                                for (int i = 0; i < high10CountedReadings.length; i++) {
                                    high10CountedReadingEntity.add(new Entry(i, high10CountedReadings[i][1] == 0 ? 0 : (float) (GlucoseUnits.toDisplayUnits(high10CountedReadings[i][0], isMgDl) / high10CountedReadings[i][1])));
                                }

                                // The low line skips slots with count 0, so an hour without
                                // readings has no point at all. The inner count test is then
                                // always true, and a NaN sum is replaced by 0 before conversion.
                                for (int i = 0; i < lowCountedReadings.length; i++) {
                                    if (lowCountedReadings[i][1] != 0) {
                                        lowCountedReadingEntity.add(new Entry(i, lowCountedReadings[i][1] == 0 ? 0 : (float) (
                                                GlucoseUnits.toDisplayUnits((Double.valueOf(lowCountedReadings[i][0]).isNaN() ? 0 : lowCountedReadings[i][0]), isMgDl) / lowCountedReadings[i][1])));
                                    }
                                }

                                // Unlike the low line, the high line adds a 0 point for slots
                                // whose count is 0.
                                for (int i = 0; i < highCountedReadings.length; i++) {
                                    highCountedReadingEntity.add(new Entry(i, highCountedReadings[i][1] == 0 ? 0 : (float)
                                            (GlucoseUnits.toDisplayUnits((Double.valueOf(highCountedReadings[i][0]).isNaN() ? 0 : highCountedReadings[i][0]), isMgDl) / highCountedReadings[i][1])));
                                }

                                // The mean line leaves out any slot whose count or sum is 0.
                                for (int i = 0; i < averageCountedReadings.length; i++) {
                                    if (averageCountedReadings[i][1] != 0 && averageCountedReadings[i][0] != 0) {
                                        averageCountedReadingEntity.add(new Entry(i, averageCountedReadings[i][1] == 0 ? 0 : (float)
                                                (GlucoseUnits.toDisplayUnits((Double.valueOf(averageCountedReadings[i][0]).isNaN() ? 0 : averageCountedReadings[i][0]), isMgDl) / averageCountedReadings[i][1])));
                                    }
                                }
                                // The five sets share a similar setup and differ in color and
                                // dash; both tenth lines use a dash of 5 on and 3 off.
                                LineDataSet low10LinesR = new LineDataSet(low10CountedReadingEntity, "low10");
                                low10LinesR.k = false;
                                low10LinesR.e_4 = false;
                                low10LinesR.K = false;
                                low10LinesR.C = LineDataSet.Mode.HORIZONTAL_BEZIER;
                                low10LinesR.G0(android.R.color.transparent);
                                low10LinesR.G0(getResources().getColor(R.color.dark_green_color, null));
                                low10LinesR.I = new DashPathEffect(new float[]{5, 3}, 0);
                                low10LinesR.B = true;

                                LineDataSet high10LinesR = new LineDataSet(high10CountedReadingEntity, "high10");
                                high10LinesR.k = false;
                                high10LinesR.e_4 = false;
                                high10LinesR.K = false;
                                high10LinesR.C = LineDataSet.Mode.HORIZONTAL_BEZIER;
                                high10LinesR.G0(getResources().getColor(R.color.dark_green_color, null));
                                high10LinesR.I = new DashPathEffect(new float[]{5, 3}, 0);

                                // The inner low and high lines share the light_blue_A200 color.
                                LineDataSet lowLines = new LineDataSet(lowCountedReadingEntity, "low");
                                lowLines.k = false;
                                lowLines.e_4 = false;
                                lowLines.K = false;
                                lowLines.C = LineDataSet.Mode.HORIZONTAL_BEZIER;
                                lowLines.G0(android.R.color.transparent);
                                lowLines.M0(getResources().getColor(R.color.light_blue_A200, null));
                                lowLines.B = true;

                                LineDataSet highLines = new LineDataSet(highCountedReadingEntity, "high");
                                highLines.k = false;
                                highLines.e_4 = false;
                                highLines.K = false;
                                highLines.C = LineDataSet.Mode.HORIZONTAL_BEZIER;
                                highLines.G0(android.R.color.transparent);
                                highLines.M0(getResources().getColor(R.color.light_blue_A200, null));

                                // The mean line uses border_color for both color calls.
                                LineDataSet averageLines = new LineDataSet(averageCountedReadingEntity, "average");
                                averageLines.k = false;
                                averageLines.e_4 = false;
                                averageLines.G0(getResources().getColor(R.color.border_color, null));
                                averageLines.M0(getResources().getColor(R.color.border_color, null));
                                averageLines.N0(3f);
                                averageLines.C = LineDataSet.Mode.HORIZONTAL_BEZIER;
                                averageLines.K = false;

                                // Each lower set gets a ZeroOffsetProvider built from its upper
                                // partner: low10 with high10, and low with high.
                                low10LinesR.J = new ZeroOffsetProvider(high10LinesR);
                                lowLines.J = new ZeroOffsetProvider(highLines);
                                // Sets are passed in the order low10, high10, low, high, average.
                                LineData lineData = new LineData(low10LinesR, high10LinesR, lowLines, highLines, averageLines);
                                chartSetup.chart.setData(lineData);
                                // invalidate follows setData so the chart redraws with the new
                                // lines.
                                chartSetup.chart.invalidate();
                            }
                        } else {
                            binding.endLabel.setVisibility(View.VISIBLE);
                            binding.lineChart.setVisibility(View.GONE);
                            binding.firstPanel.setVisibility(View.GONE);
                            binding.summaryText.setVisibility(View.GONE);
                        }
                    }
                }, g.a.s.b.a.e_4, g.a.s.b.a.c, g.a.s.b.a.d));


    }

    /**
     * Besides the usual creation step, registers the fragment as a contributor to the options
     * menu.
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Without this call the framework does not call onCreateOptionsMenu for this fragment.
        setHasOptionsMenu(true);
    }

    // the "Statistics" item, as on the other statistics screens: SingleActivity opens the popup to them
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Clearing first removes items already in the menu, so after this method it holds only the
        // single entry added below.
        menu.clear();
        menu.add("Statistics")
                .setVisible(true)
                .setIcon(R.drawable.ic_keyboard_arrow_down_24dp)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
    }

    @Override
    public void onDestroyView() {
        // disposables is the object the reading chain was passed to in onViewCreated; it is one
        // instance shared by every view this fragment creates.
        super.onDestroyView();
        disposables.d();
    }
}
