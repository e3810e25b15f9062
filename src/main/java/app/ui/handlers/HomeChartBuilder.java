/*
 * Combines calibrated and uncalibrated glucose readings, four kinds of patient events and a
 * restart code into a HomeChartUiModel for the CGM fragment. It first stores the earliest start
 * time in the fragment's lastRefreshTime, and every point's x value is measured from it. Readings
 * are split into in-range, low and high sets by the patient's thresholds, uncalibrated readings
 * get their own icon set, and each event kind becomes a row of icons. Besides its return value it
 * writes lastRefreshTime, restartPending and lastAlertId on the fragment, so those fields change
 * on every build.
 */
package app.ui.handlers;

import melsatro.co.uk.infinivocgm.bg_service.cgm.CGMService;
import melsatro.co.uk.infinivocgm.models.ChartShowModel;
import melsatro.co.uk.infinivocgm.models.auth.BgReading;
import melsatro.co.uk.infinivocgm.models.auth.PatientCarbsEvent;
import melsatro.co.uk.infinivocgm.models.auth.PatientInsulinEvent;
import melsatro.co.uk.infinivocgm.models.auth.PatientMedicationEvent;
import melsatro.co.uk.infinivocgm.models.auth.PatientSettings;
import melsatro.co.uk.infinivocgm.models.auth.PatientSportsEvent;
import melsatro.co.uk.infinivocgm.models.uiModels.HomeChartUiModel;

import android.content.Context;
import android.graphics.drawable.Drawable;

import app.export.excel.GlucoseUnits;
import app.export.excel.PrefsHelper;

import com.github.mikephil.charting.data.LineDataSet;
import com.infinovo.androidmixp3share.R;

import common.util.AppUtils;

import e.g.a.a.e.n_2;
import e.g.a.a.e.o_2;
import e.g.a.a.e.p_2;

import g.a.r.h_2;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

public final class HomeChartBuilder implements h_2 {
    public final CgmFragment chart;

    public HomeChartBuilder(CgmFragment chart) {
        this.chart = chart;
    }

    /**
     * Arguments arrive in a fixed order: status, readings, uncalibrated readings, carbs, insulin,
     * medication, sports, restart code. Each is cast, so a wrong type throws ClassCastException
     * and a null list throws NullPointerException at size().
     */
    @Override
    public final Object a(Object statusArg, Object readingsArg, Object uncalibratedArg, Object carbsArg, Object insulinArg, Object medicationArg, Object sportsArg, Object restartArg) {
        CgmFragment chart = this.chart;
        CGMService.SensorStatus status = (CGMService.SensorStatus) statusArg;
        List<BgReading> bgReadings = (List) readingsArg;
        List<BgReading> readingsNocalibration = (List) uncalibratedArg;
        List<PatientCarbsEvent> carbsEvents = (List) carbsArg;
        List<PatientInsulinEvent> insulinEvents = (List) insulinArg;
        List<PatientMedicationEvent> medicationEvents = (List) medicationArg;
        List<PatientSportsEvent> sportsEvents = (List) sportsArg;
        Integer restart = (Integer) restartArg;
        int inRangeCount = 0;
        // Only the first element of each list is used, so the minimum is the earliest time only
        // when each list starts with its oldest item; an empty list contributes the current time.
        // Example: readings starting 08:00, carbs starting 07:30 and the rest empty give 07:30.
        long firstReadingTime = bgReadings.size() > 0 ? ((BgReading) bgReadings.get(0)).time : System.currentTimeMillis();
        long firstUncalibratedTime = readingsNocalibration.size() > 0 ? ((BgReading) readingsNocalibration.get(0)).time : System.currentTimeMillis();
        long firstCarbsTime = carbsEvents.size() > 0 ? ((PatientCarbsEvent) carbsEvents.get(0)).timestamp : System.currentTimeMillis();
        long firstInsulinTime = insulinEvents.size() > 0 ? ((PatientInsulinEvent) insulinEvents.get(0)).timestamp : System.currentTimeMillis();
        long firstMedicationTime = medicationEvents.size() > 0 ? ((PatientMedicationEvent) medicationEvents.get(0)).timestamp : System.currentTimeMillis();
        long firstSportsTime = sportsEvents.size() > 0 ? ((PatientSportsEvent) sportsEvents.get(0)).timestamp : System.currentTimeMillis();
        chart.lastRefreshTime = Math.min(firstReadingTime, Math.min(firstUncalibratedTime, Math.min(firstCarbsTime, Math.min(firstInsulinTime, Math.min(firstMedicationTime, firstSportsTime)))));
        PatientSettings patientSettings = PrefsHelper.getPatientSettings(chart.getContext());
        // A reading counts as in range only when strictly between the low and high thresholds, so
        // a value exactly equal to either bound is not counted.
        for (BgReading bgReading : bgReadings) {
            double value = bgReading.value;
            if (value > patientSettings.lowThreshold && value < patientSettings.highThreshold) {
                inRangeCount++;
            }
        }
        // Integer percentage, e.g. 7 of 9 readings gives 700 / 9 = 77; no readings gives 0 rather
        // than dividing by zero.
        int inRangePercent = bgReadings.size() > 0 ? (inRangeCount * 100) / bgReadings.size() : 0;
        n_2 chartData = new n_2();
        // convertUnits is true only for unit setting 1, while the threshold scaling below applies
        // to any non-zero setting.
        boolean convertUnits = patientSettings.unitsOfMeasure == 1;
        Context context = chart.getContext();
        CgmFragment cgmFragment = chart;
        // Thresholds come from the fragment's patientSettings, but whether to scale them is
        // decided by rereading preferences; e.g. a high threshold of 10.0 becomes 180.0.
        double high = cgmFragment.patientSettings.highThreshold;
        if (PrefsHelper.getPatientSettings(context).unitsOfMeasure != 0) {
            high *= 18.0d;
        }
        float highThreshold = (float) high;
        double low = cgmFragment.patientSettings.lowThreshold;
        if (PrefsHelper.getPatientSettings(cgmFragment.getContext()).unitsOfMeasure != 0) {
            low *= 18.0d;
        }
        float lowThreshold = (float) low;
        p_2 lineData = new p_2();
        ArrayList<o_2> inRangeEntries = new ArrayList<>();
        LineDataSet inRangeSet = new LineDataSet(inRangeEntries, "");
        ArrayList<o_2> lowEntries = new ArrayList<>();
        LineDataSet lowSet = new LineDataSet(lowEntries, "");
        ArrayList<o_2> highEntries = new ArrayList<>();
        LineDataSet highSet = new LineDataSet(highEntries, "");
        ArrayList<o_2> uncalibratedEntries = new ArrayList<>();
        LineDataSet uncalibratedSet = new LineDataSet(uncalibratedEntries, "");
        // The three reading sets are styled, filled and added to lineData only when there are
        // readings; with none, lineData holds no glucose curve.
        if (bgReadings.size() > 0) {
            inRangeSet.N0(0.0f);
            inRangeSet.G0(0);
            inRangeSet.P0(2.5f);
            lowSet.N0(0.0f);
            lowSet.G0(0);
            lowSet.P0(2.5f);
            highSet.N0(0.0f);
            highSet.G0(0);
            highSet.P0(2.5f);
            ArrayList<o_2> inRangeValues = new ArrayList<>();
            ArrayList<o_2> lowValues = new ArrayList<>();
            ArrayList<o_2> highValues = new ArrayList<>();
            for (BgReading reading : bgReadings) {
                // The branch follows the fragment's unit setting: for 0 the value goes through
                // toChartValue and is checked against 2.2 to 22.2 and the scaled thresholds.
                if (cgmFragment.patientSettings.unitsOfMeasure == 0) {
                    double value = reading.value;
                    if (PrefsHelper.getPatientSettings(cgmFragment.getContext()).unitsOfMeasure != 0) {
                        value *= 18.0d;
                    }
                    float displayValue = (float) GlucoseUnits.toChartValue(value);
                    // The x value is seconds since lastRefreshTime divided by 100; a reading 30
                    // minutes later gives 1800 s and x = 18.0.
                    long seconds = TimeUnit.MILLISECONDS.toSeconds(reading.time - cgmFragment.lastRefreshTime);
                    // The label shows time over date, and the third argument is 0 for readings, 1
                    // for uncalibrated readings and 2 for events.
                    ChartShowModel chartShowModel = new ChartShowModel(new SimpleDateFormat("HH:mm\nyyyy/MM/dd").format(new Date(reading.time)), "", 0, (float) GlucoseUnits.convertForDisplay(reading.value, convertUnits));
                    // readings outside the sensor range or flagged abnormal are drawn at a fixed height
                    if (displayValue < 2.2f || displayValue > 22.2f || reading.isAbnormal) {
                        // These fixed-height points join the in-range set, so they are drawn in
                        // the same green as normal readings.
                        inRangeSet.E = AppUtils.resolveColor(cgmFragment, R.color.dark_green_color, inRangeSet, R.color.dark_green_color);
                        inRangeValues.add(new o_2(((float) seconds) / 100.0f, 406.0f, chartShowModel));
                    } else if (displayValue >= lowThreshold) {
                        if (displayValue > highThreshold) {
                            highSet.E = AppUtils.resolveColor(cgmFragment, R.color.border_color, highSet, R.color.border_color);
                            highValues.add(new o_2(((float) seconds) / 100.0f, (float) GlucoseUnits.toChartValue(GlucoseUnits.convertForDisplay(reading.value, convertUnits)), chartShowModel));
                        } else {
                            inRangeSet.E = AppUtils.resolveColor(cgmFragment, R.color.dark_green_color, inRangeSet, R.color.dark_green_color);
                            inRangeValues.add(new o_2(((float) seconds) / 100.0f, (float) GlucoseUnits.toChartValue(GlucoseUnits.convertForDisplay(reading.value, convertUnits)), chartShowModel));
                        }
                    } else {
                        lowSet.E = AppUtils.resolveColor(cgmFragment, R.color.b, lowSet, R.color.b);
                        lowValues.add(new o_2(((float) seconds) / 100.0f, (float) GlucoseUnits.toChartValue(GlucoseUnits.convertForDisplay(reading.value, convertUnits)), chartShowModel));
                    }
                } else {
                    // For other unit settings the value is rounded up before the checks, e.g. 39.2
                    // becomes 40 and passes the lower cut-off, while 400.3 becomes 401 and is
                    // drawn at the fixed height.
                    Context readingContext = cgmFragment.getContext();
                    double value = reading.value;
                    if (PrefsHelper.getPatientSettings(readingContext).unitsOfMeasure != 0) {
                        value *= 18.0d;
                    }
                    int roundedValue = (int) Math.ceil(value);
                    long seconds = TimeUnit.MILLISECONDS.toSeconds(reading.time - cgmFragment.lastRefreshTime);
                    ChartShowModel chartShowModel = new ChartShowModel(new SimpleDateFormat("HH:mm\nyyyy/MM/dd").format(new Date(reading.time)), "", 0, (float) GlucoseUnits.convertForDisplay(reading.value, convertUnits));
                    // readings outside the sensor range or flagged abnormal are drawn at a fixed height
                    if (roundedValue < 40 || roundedValue > 400 || reading.isAbnormal) {
                        inRangeSet.E = AppUtils.resolveColor(cgmFragment, R.color.dark_green_color, inRangeSet, R.color.dark_green_color);
                        inRangeValues.add(new o_2(((float) seconds) / 100.0f, 406.0f, chartShowModel));
                    } else if (((float) roundedValue) >= GlucoseUnits.toChartThreshold(lowThreshold)) {
                        if (((float) roundedValue) > GlucoseUnits.toChartThreshold(highThreshold)) {
                            highSet.E = AppUtils.resolveColor(cgmFragment, R.color.border_color, highSet, R.color.border_color);
                            highValues.add(new o_2(((float) seconds) / 100.0f, (float) GlucoseUnits.toChartValue(GlucoseUnits.convertForDisplay(reading.value, convertUnits)), chartShowModel));
                        } else {
                            inRangeSet.E = AppUtils.resolveColor(cgmFragment, R.color.dark_green_color, inRangeSet, R.color.dark_green_color);
                            inRangeValues.add(new o_2(((float) seconds) / 100.0f, (float) GlucoseUnits.toChartValue(GlucoseUnits.convertForDisplay(reading.value, convertUnits)), chartShowModel));
                        }
                    } else {
                        lowSet.E = AppUtils.resolveColor(cgmFragment, R.color.b, lowSet, R.color.b);
                        lowValues.add(new o_2(((float) seconds) / 100.0f, (float) GlucoseUnits.toChartValue(GlucoseUnits.convertForDisplay(reading.value, convertUnits)), chartShowModel));
                    }
                }
            }
            // Entries are attached only after the loop, and the sets are added in the order
            // in-range, low, high.
            inRangeSet.p = inRangeValues;
            inRangeSet.H0();
            lowSet.p = lowValues;
            lowSet.H0();
            highSet.p = highValues;
            highSet.H0();
            lineData.a(inRangeSet);
            lineData.a(lowSet);
            lineData.a(highSet);
        }
        // Uncalibrated readings are not split by range; each point carries the ic_bg_new drawable
        // and category 1, and the set is added only when the list is non-empty.
        if (readingsNocalibration.size() > 0) {
            uncalibratedSet.N0(0.0f);
            uncalibratedSet.P0(2.5f);
            uncalibratedSet.G0(0);
            ArrayList<o_2> uncalibratedValues = new ArrayList<>();
            for (BgReading reading : readingsNocalibration) {
                long seconds = TimeUnit.MILLISECONDS.toSeconds(reading.time - cgmFragment.lastRefreshTime);
                ChartShowModel chartShowModel = new ChartShowModel(new SimpleDateFormat("HH:mm\nyyyy/MM/dd").format(new Date(reading.time)), "", 1, (float) GlucoseUnits.convertForDisplay(reading.value, convertUnits));
                uncalibratedValues.add(new o_2(((float) seconds) / 100.0f, (float) GlucoseUnits.toChartValue(GlucoseUnits.convertForDisplay(reading.value, convertUnits)), cgmFragment.getResources().getDrawable(R.mipmap.ic_bg_new), chartShowModel));
            }
            uncalibratedSet.p = uncalibratedValues;
            uncalibratedSet.H0();
            lineData.a(uncalibratedSet);
        }
        // This is the same test as convertUnits and is applied to the marker rows of every event
        // kind.
        boolean eventConvertUnits = patientSettings.unitsOfMeasure == 1;
        ArrayList<o_2> carbsEntries = new ArrayList<>();
        LineDataSet carbsSet = new LineDataSet(carbsEntries, "Carb");
        ArrayList<o_2> insulinEntries = new ArrayList<>();
        LineDataSet insulinSet = new LineDataSet(insulinEntries, "Insulin");
        ArrayList<o_2> medicationEntries = new ArrayList<>();
        LineDataSet medicationSet = new LineDataSet(medicationEntries, "Medication");
        ArrayList<o_2> sportsEntries = new ArrayList<>();
        LineDataSet sportsSet = new LineDataSet(sportsEntries, "Sport");
        // One formatter is shared by all four event loops below.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm\nyyyy/MM/dd");
        carbsSet.N0(0.0f);
        carbsSet.G0(0);
        carbsSet.O0(0);
        carbsSet.E = 0;
        insulinSet.N0(0.0f);
        insulinSet.G0(0);
        insulinSet.O0(0);
        insulinSet.E = 0;
        medicationSet.N0(0.0f);
        medicationSet.G0(0);
        medicationSet.O0(0);
        medicationSet.E = 0;
        sportsSet.N0(0.0f);
        sportsSet.G0(0);
        sportsSet.O0(0);
        sportsSet.E = 0;
        // event markers are placed on fixed rows below the glucose curve
        if (carbsEvents.size() > 0) {
            // Rows sit at -1.5 for carbs, -4.0 for insulin, -6.5 for medication and -9.0 for
            // sports, 2.5 apart, each passed through convertForDisplay. Each label carries
            // category 2 with the event's carbs, value, amount or steps.
            ArrayList<o_2> carbsValues = new ArrayList<>();
            for (PatientCarbsEvent patientCarbsEvent : carbsEvents) {
                long seconds = TimeUnit.MILLISECONDS.toSeconds(patientCarbsEvent.timestamp - cgmFragment.lastRefreshTime);
                ChartShowModel chartShowModel = new ChartShowModel(simpleDateFormat.format(new Date(patientCarbsEvent.timestamp)), "", 2, (float) patientCarbsEvent.carbs);
                float markerY = (float) GlucoseUnits.convertForDisplay(-1.5d, eventConvertUnits);
                // A fresh drawable is fetched for each event and passed through prepareIcon before
                // it is attached to the entry.
                Drawable icon = cgmFragment.getResources().getDrawable(R.mipmap.carbs);
                GlucoseUnits.prepareIcon(icon);
                carbsValues.add(new o_2(((float) seconds) / 100.0f, markerY, icon, chartShowModel));
            }
            carbsSet.p = carbsValues;
            carbsSet.H0();
            lineData.a(carbsSet);
        }
        if (insulinEvents.size() > 0) {
            ArrayList<o_2> insulinValues = new ArrayList<>();
            for (PatientInsulinEvent patientInsulinEvent : insulinEvents) {
                long seconds = TimeUnit.MILLISECONDS.toSeconds(patientInsulinEvent.timestamp - cgmFragment.lastRefreshTime);
                ChartShowModel chartShowModel = new ChartShowModel(simpleDateFormat.format(new Date(patientInsulinEvent.timestamp)), "", 2, (float) patientInsulinEvent.value);
                float markerY = (float) GlucoseUnits.convertForDisplay(-4.0d, eventConvertUnits);
                Drawable icon = cgmFragment.getResources().getDrawable(R.mipmap.insulin);
                GlucoseUnits.prepareIcon(icon);
                insulinValues.add(new o_2(((float) seconds) / 100.0f, markerY, icon, chartShowModel));
            }
            insulinSet.p = insulinValues;
            insulinSet.H0();
            lineData.a(insulinSet);
        }
        if (medicationEvents.size() > 0) {
            ArrayList<o_2> medicationValues = new ArrayList<>();
            for (PatientMedicationEvent patientMedicationEvent : medicationEvents) {
                long seconds = TimeUnit.MILLISECONDS.toSeconds(patientMedicationEvent.timestamp - cgmFragment.lastRefreshTime);
                ChartShowModel chartShowModel = new ChartShowModel(simpleDateFormat.format(new Date(patientMedicationEvent.timestamp)), "", 2, (float) patientMedicationEvent.amount);
                float markerY = (float) GlucoseUnits.convertForDisplay(-6.5d, eventConvertUnits);
                Drawable icon = cgmFragment.getResources().getDrawable(R.mipmap.medication);
                GlucoseUnits.prepareIcon(icon);
                medicationValues.add(new o_2(((float) seconds) / 100.0f, markerY, icon, chartShowModel));
            }
            medicationSet.p = medicationValues;
            medicationSet.H0();
            lineData.a(medicationSet);
        }
        if (sportsEvents.size() > 0) {
            ArrayList<o_2> sportsValues = new ArrayList<>();
            for (PatientSportsEvent patientSportsEvent : sportsEvents) {
                long seconds = TimeUnit.MILLISECONDS.toSeconds(patientSportsEvent.timestamp - cgmFragment.lastRefreshTime);
                ChartShowModel chartShowModel = new ChartShowModel(simpleDateFormat.format(new Date(patientSportsEvent.timestamp)), "", 2, (float) patientSportsEvent.steps);
                float markerY = (float) GlucoseUnits.convertForDisplay(-9.0d, eventConvertUnits);
                Drawable icon = cgmFragment.getResources().getDrawable(R.mipmap.sports);
                GlucoseUnits.prepareIcon(icon);
                sportsValues.add(new o_2(((float) seconds) / 100.0f, markerY, icon, chartShowModel));
            }
            sportsSet.p = sportsValues;
            sportsSet.H0();
            lineData.a(sportsSet);
        }
        lineData.l(false);
        chartData.j = lineData;
        chartData.k();
        // restartPending becomes true only for restart code 1 or -200; a null code throws
        // NullPointerException here.
        cgmFragment.restartPending = restart.intValue() == 1 || restart.intValue() == -200;
        // lastAlertId is refreshed from mainViewModel.getHistorySubject on every chart build.
        cgmFragment.lastAlertId = cgmFragment.mainViewModel.getHistorySubject.z();
        if (bgReadings.size() > 0) {
            // The model gets the chart, the item AppUtils.getItemAt returns for index 1 of the
            // readings, the in-range percentage and the full reading list.
            return new HomeChartUiModel(chartData, (BgReading) AppUtils.getItemAt(bgReadings, 1), inRangePercent, bgReadings);
        }
        // With no readings, a placeholder reading at the current time with value 0.0 and a
        // percentage of 0 are used.
        return new HomeChartUiModel(chartData, new BgReading(System.currentTimeMillis(), 0.0d), 0);
    }
}
