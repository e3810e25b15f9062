/*
 * Configures a LineChart for a 24-hour percentile display: a glucose-value left axis, a right axis
 * labelled with percentiles, an hour-labelled X axis and a renderer that fills between lines. The
 * constructor does all the work. It reads the patient settings first because the
 * GlucoseAxisFormatter it installs reads them back through this object each time a label is drawn.
 */
package app.statistics;

import melsatro.co.uk.infinivocgm.models.auth.PatientSettings;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;

import app.export.excel.AppPrefs;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.infinovo.androidmixp3share.R;

import java.util.ArrayList;

public class ChartSetup {
    public double[][] values = new double[24][2];
    public LineChart chart;
    public PatientSettings settings;

   public ChartSetup(LineChart chart, double[][] values, Context context) {
        this.chart = chart;
        this.values = values;

       // This must be set before any label is formatted, since GlucoseAxisFormatter reads
       // settings.unitsOfMeasure from this field.
       settings = AppPrefs.getPatientSettings(context);

        chart.setNoDataText(context.getResources().getString(R.string.chart_no_avaible_data));

        chart.getAxisLeft().s = false;
       chart.getAxisLeft().t = false;
       chart.getAxisLeft().g = new GlucoseAxisFormatter(this);

       chart.getAxisRight().a = true;

       chart.getXAxis().s = false;
       chart.getXAxis().t = false;

        //Setup Chart
       chart.getDescription().a = false;
       chart.setDrawGridBackground(false);
       chart.setScaleEnabled(false);
       chart.setPinchZoom(false);
       chart.setDoubleTapToZoomEnabled(false);


        // Builds values.length + 1 labels of 24 / values.length * i in integer arithmetic. With 24
        // rows this gives "0" to "24", and with 12 rows it gives "0", "2" up to "24". An empty
        // values array throws ArithmeticException on the first pass.
        final ArrayList<String> labelValuesForXAxis = new ArrayList<String>();

        for (int i=0; i<= values.length; i++){
            labelValuesForXAxis.add(String.valueOf(24 / values.length * i));
        }


        //setup right Axis
       chart.getAxisRight().t = false;
       chart.getAxisRight().s = false;


        // Seven labels: the five percentiles with an empty string at each end.
        final ArrayList<String> percentileLabels = new ArrayList<String>();
        percentileLabels.add("");
        percentileLabels.add("10%");
        percentileLabels.add("25%");
        percentileLabels.add("50%");
        percentileLabels.add("75%");
        percentileLabels.add("90%");
        percentileLabels.add("");


        chart.getAxisRight().g = new e.g.a.a.f.e_2(percentileLabels);

        chart.getAxisRight().g(7f);
        chart.getAxisRight().h(0f);
        chart.getAxisRight().i(1f);



        //setup X Axis

       chart.getXAxis().g = new e.g.a.a.f.e_2(labelValuesForXAxis);
       chart.getXAxis().H = XAxis.XAxisPosition.BOTTOM;
       chart.getXAxis().f = Color.parseColor("#000000");
       chart.getXAxis().a(12f);

       chart.getXAxis().d = Typeface.DEFAULT_BOLD;


       chart.getXAxis().h(0);
       chart.getXAxis().g(24f);
       chart.getXAxis().i(1f);



        //setup the legend
       chart.getLegend().a = false;
       chart.getLegend().a(16f);

       // expand the canvas

       chart.setExtraBottomOffset(10f);

        LineChart lineChart = chart;

        // GlucoseLineRenderer casts each data set's fill formatter to ZeroOffsetProvider when it
        // draws a fill, and fills between the line and the reference set that provider carries.
        lineChart.setRenderer(new GlucoseLineRenderer(lineChart, lineChart.getAnimator(), chart.getViewPortHandler()));
    }
}
