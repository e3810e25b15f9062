package melsatro.co.uk.infinivocgm.statistics;

import static melsatro.co.uk.infinivocgm.statistics.StatsFixture.await;
import static melsatro.co.uk.infinivocgm.statistics.StatsFixture.store;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.view.View;

import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.PieData;

import java.text.SimpleDateFormat;
import java.util.Date;

import melsatro.co.uk.infinivocgm.bg_service.cgm.CGMService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ReportChartFragmentTest {
    @Before
    public void session() {
        StatsFixture.currentSession();
        // the overview needs no CGM service: it stays unbound
        shadowOf(StatsFixture.context()).declareComponentUnbindable(new ComponentName(StatsFixture.context(), CGMService.class));
    }

    @After
    public void close() {
        StatsFixture.closeDatabase();
    }

    @Test
    public void showsTheSessionsTimeInRangePieSummingTo100Percent() {
        long now = System.currentTimeMillis();
        // the overview's own limits: urgent low up to 3.0, in range 3.9 to 10.0 inclusive, very high above 13.9
        double[] values = {3.0, 3.5, 3.9, 10.0, 11.0, 14.0};
        for (int i = 0; i < values.length; i++) store(now - (values.length - i) * 300_000L, values[i]);

        ReportChartFragment fragment = StatsFixture.show(new ReportChartFragment());
        await(() -> fragment.binding.pieChart.getData() != null);
        PieData pie = (PieData) fragment.binding.pieChart.getData();
        float[] slices = new float[5];
        for (int i = 0; i < 5; i++) slices[i] = pie.getDataSet().u0(i).y;
        // 1, 1, 2, 1, 1 of 6 readings: 16.7 % each rounded, the missing points go to the largest remainders
        assertEquals(0.17f, slices[0], 0.001);
        assertEquals(0.17f, slices[1], 0.001);
        assertEquals(0.33f, slices[2], 0.001);
        assertEquals(0.17f, slices[3], 0.001);
        assertEquals(0.16f, slices[4], 0.001);
        assertEquals(1f, pie.getYValueSum(), 0.001);

        assertEquals("TX1", fragment.binding.startLabel.getText().toString());
        assertEquals(new SimpleDateFormat("yyyy/MM/dd HH:mm").format(new Date(now - 300_000L)), fragment.binding.legendLabel.getText().toString());
        // fewer than 480 readings: no daily curve yet
        assertEquals(View.GONE, fragment.binding.lineChart.getVisibility());
        assertEquals(View.VISIBLE, fragment.binding.endLabel.getVisibility());
    }

    @Test
    public void from480ReadingsTheDailyCurveShowsTheHourlyAverages() {
        long now = System.currentTimeMillis();
        for (int i = 0; i < 480; i++) store(now - (i + 1) * 300_000L, 6.0); // 40 hours

        ReportChartFragment fragment = StatsFixture.show(new ReportChartFragment());
        await(() -> fragment.binding.lineChart.getData() != null);
        assertEquals(View.VISIBLE, fragment.binding.lineChart.getVisibility());
        LineDataSet average = (LineDataSet) fragment.binding.lineChart.getData().getDataSetByLabel("average", false);
        assertEquals(24, average.m0());
        for (int i = 0; i < 24; i++) assertEquals(6.0f, average.u0(i).y, 0.001);
    }
}
