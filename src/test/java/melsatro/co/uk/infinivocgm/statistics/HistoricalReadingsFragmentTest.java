/*
 * Checks that HistoricalReadingsFragment draws the readings of the current range with calibrations
 * as a second line. Readings beyond the sensor range are left out. The high and low limit lines
 * come from settings, and the unit label is shown. Readings go in through StatsFixture, while the
 * calibration is inserted straight into the database with the fixture's session fields.
 */
package melsatro.co.uk.infinivocgm.statistics;

import static melsatro.co.uk.infinivocgm.statistics.StatsFixture.await;
import static melsatro.co.uk.infinivocgm.statistics.StatsFixture.store;
import static org.junit.Assert.assertEquals;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.data.LineDataSet;

import e.g.a.a.e.n_2;
import e.g.a.a.e.p_2;
import melsatro.co.uk.infinivocgm.models.auth.BgReading;
import melsatro.co.uk.infinivocgm.room_db.InfinovoDb;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HistoricalReadingsFragmentTest {
    @Before
    public void session() {
        StatsFixture.currentSession();
    }

    @After
    public void close() {
        StatsFixture.closeDatabase();
    }

    @Test
    public void showsTheReadingsOfTheRangeWithTheCalibrationsAndTheLimits() {
        long now = System.currentTimeMillis();
        // Readings 60, 55 and 50 minutes ago; the first sets the chart's x origin.
        store(now - 3_600_000L, 5.0);
        store(now - 3_300_000L, 6.0);
        store(now - 3_000_000L, 25.0); // beyond the sensor range: not drawn
        // Built by hand because it needs isCalibration; startTime is the fixture's session start
        // in seconds turned into milliseconds.
        BgReading calibration = new BgReading(now - 3_200_000L, 5.8);
        calibration.isCalibration = true;
        calibration.transmitterId = StatsFixture.TRANSMITTER;
        calibration.startTime = StatsFixture.SESSION_START_SECONDS * 1000;
        calibration.idWithinSession = 1;
        InfinovoDb.getDatabase(StatsFixture.context()).bgReadingDao().insertReading(calibration);

        HistoricalReadingsFragment fragment = StatsFixture.show(new HistoricalReadingsFragment());
        CombinedChart chart = (CombinedChart) fragment.chart;
        await(() -> chart.getData() != null);
        // In these line data sets index 0 holds the readings and index 1 the calibrations, as
        // asserted below.
        p_2 lines = ((n_2) chart.getData()).j;
        LineDataSet readings = (LineDataSet) lines.getDataSetByIndex(0);
        LineDataSet calibrations = (LineDataSet) lines.getDataSetByIndex(1);
        // The 25.0 reading is left out, so only two entries remain.
        assertEquals(2, readings.m0());
        assertEquals(5.0f, readings.u0(0).y, 0.001);
        assertEquals(6.0f, readings.u0(1).y, 0.001);
        assertEquals(1, calibrations.m0());
        assertEquals(5.8f, calibrations.u0(0).y, 0.001);
        assertEquals(4f, calibrations.u0(0).x, 0.001); // 400 s after the first reading, in units of 100 s

        // high and low limit lines from the settings, and the unit label
        assertEquals(10.0f, chart.getAxisLeft().v.get(0).g, 0.001);
        assertEquals(3.9f, chart.getAxisLeft().v.get(1).g, 0.001);
        // The unit label matches the mmol/L values used for readings and limits.
        assertEquals("mmol/L", fragment.binding.yAxisLabel.getText().toString());
    }
}
